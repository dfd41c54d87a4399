package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.springframework.http.HttpStatus;

/**
 * Reply of the broadcast calls: the broadcast itself, plus the outcome that the loaders fill in
 * (success and HTTP status) and the server's error text. It is saved as the current broadcast, so
 * it reads back as a LocationBroadcastModel.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LocationBroadcastModelData extends LocationBroadcastModel {

    /**
     * Set by the client from the HTTP response and never read from JSON.
     */
    @JsonIgnore
    private transient HttpStatus mHttpStatus;

    /**
     * Accepts either spelling on input and is written back as "success".
     */
    @JsonProperty("success")
    @JsonAlias("Success")
    private boolean success;

    /**
     * Reads "error" or "Message", written back as "error".
     */
    @JsonProperty("error")
    @JsonAlias("Message")
    private String error;

    /**
     * Null for a broadcast read back from storage, since the status is both transient and ignored
     * by Jackson.
     */
    public HttpStatus getHttpStatus() {
        return mHttpStatus;
    }

    public void setHttpStatus(HttpStatus status) {
        mHttpStatus = status;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }
}
