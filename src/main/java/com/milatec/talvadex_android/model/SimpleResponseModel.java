/*
 * Base response envelope for every API call. It reads a success flag, an error message and a stack
 * trace from JSON. The HTTP status is set by the caller and is kept out of JSON. The paged and
 * root envelopes extend it with a "Data" payload.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import org.springframework.http.HttpStatus;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleResponseModel implements Serializable {

    @JsonIgnore
    private HttpStatus mHttpStatus;

    /**
     * Accepts either "success" or "Success" when reading and always writes "success"; a missing
     * key leaves it false.
     */
    @JsonProperty("success")
    @JsonAlias("Success")
    private boolean success;

    /**
     * Accepts "error" or "Message" when reading, so both server message styles end up in one
     * field.
     */
    @JsonProperty("error")
    @JsonAlias("Message")
    private String error;

    /**
     * Has no setter; Jackson fills it through the annotated field.
     */
    @JsonProperty("stackTrace")
    private String stackTrace;

    /**
     * Returns a fresh instance with success false and every other field null.
     */
    public static SimpleResponseModel newInstance() {
        return new SimpleResponseModel();
    }

    public HttpStatus getHttpStatus() {
        return mHttpStatus;
    }

    public void setHttpStatus(HttpStatus status) {
        mHttpStatus = status;
    }

    public String getStackTrace() {
        return stackTrace;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
