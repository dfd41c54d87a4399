/*
 * Holds a license's state, number and end date as strings; it has no accessors, so Jackson fills
 * the annotated private fields directly.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class License implements Serializable{

    @JsonProperty("state")
    private String mState;

    @JsonProperty("number")
    private String mNumber;

    @JsonProperty("end_date")
    private String mEndDate;
}
