/*
 * A phone entry read from the lower-case "number" and "type" keys. Its setters let code build or
 * edit one directly, and unknown keys are ignored.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A practice phone number with its type, such as "landline".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Phone implements Serializable {

    @JsonProperty("number")
    private String mNumber;

    /**
     * Free text as sent; it is not checked against a fixed set of types.
     */
    @JsonProperty("type")
    private String mType;

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        mNumber = number;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
