package com.milatec.talvadex_android.model.billing;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The latest published app version; saved as JSON in the preferences and read back from there.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LatestAppVersionData implements Serializable {

    /**
     * Reads as 0 when absent from the saved or received JSON.
     */
    @JsonProperty("BuildNo")
    private int buildNo;

    public int getBuildNo() {
        return buildNo;
    }
}
