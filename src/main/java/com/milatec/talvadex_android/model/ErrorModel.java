package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Error block of the older service API; code 411 means the session has expired.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorModel implements Serializable {

    /**
     * A reply without "Code" reads as 0.
     */
    @JsonProperty("Code")
    private int code;

    @JsonProperty("Message")
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
