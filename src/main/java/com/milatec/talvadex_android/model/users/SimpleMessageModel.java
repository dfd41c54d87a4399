package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.SimpleResponseModel;

/**
 * Plain reply with a "message" text, shown before the generic error. (The capitalized "Message"
 * key is already read into the error by the base class.)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleMessageModel extends SimpleResponseModel {

    /**
     * Lowercase "message" key only; unknown keys in the reply are ignored instead of failing the
     * parse.
     */
    @JsonProperty("message")
    private String mMessage;

    /**
     * Null when the reply carries no lowercase "message" key.
     */
    public String getMessage() {
        return mMessage;
    }
}
