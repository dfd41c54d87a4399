/*
 * A single specialty name read only from the capitalized "Name" key. It has no setter and no
 * lower-case alias, so a lower-case "name" key is ignored.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One entry of the specialty search list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialtyModel implements Serializable {

    @JsonProperty("Name")
    private String mName;

    public String getName() {
        return mName;
    }
}
