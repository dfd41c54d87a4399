/*
 * Minimal message with its text and a system flag, bound from the lower-camel keys "message" and
 * "isSystemMessage". It has no setters, so only Jackson fills the fields.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShortChatMessage {

    @JsonProperty("message")
    private String mMessage;

    @JsonProperty("isSystemMessage")
    private boolean mIsSystemMessage;


    public ShortChatMessage (){

    }

    public String getMessage() {
        return mMessage;
    }

    public boolean isSystemMessage() {
        return mIsSystemMessage;
    }
}
