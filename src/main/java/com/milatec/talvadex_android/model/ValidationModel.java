package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Response of the older service API: a "Status" text ("Success" when it worked), an "Error" block
 * and the "Result" payload of type T. Also used on the device to carry a record between screens.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ValidationModel<T> implements Serializable {

    @JsonProperty("Status")
    private String status;

    @JsonProperty("Error")
    private ErrorModel error;

    /**
     * Jackson can bind T only when the full generic type is given; Java serialization also needs T
     * to be Serializable.
     */
    @JsonProperty("Result")
    private T result;

    public String getStatus() {
        return status;
    }

    public ErrorModel getError() {
        return error;
    }

    public T getResult() {
        return result;
    }

    /**
     * Lets a record be carried between screens without a server reply.
     */
    public void setResult(T result) {
        this.result = result;
    }
}
