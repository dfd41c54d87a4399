package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A practice's visit address; only the state is read, as its code ("TX") and full name ("Texas").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Address implements Serializable {

    /**
     * JSON keys here are lower-case, unlike the app's own server models.
     */
    @JsonProperty("state")
    private String mState;

    /**
     * The full state name, such as "Texas".
     */
    @JsonProperty("state_long")
    private String mStateLong;

    public String getState() {
        return mState;
    }

    public String getStateLong() {
        return mStateLong;
    }
}
