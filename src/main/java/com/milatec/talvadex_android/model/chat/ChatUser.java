/*
 * A chat member record that can come from JSON or be built in code through its setters. The user
 * id is a primitive int, so a missing key leaves 0.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A member of a group chat, matched to app users by their numeric user id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatUser implements Serializable {

    @JsonProperty("MilatecUserId")
    private int mMilatecUserId;

    @JsonProperty("FullName")
    private String mFullName;

    @JsonProperty("Email")
    private String mEmail;

    public int getMilatecUserId() {
        return mMilatecUserId;
    }

    public void setMilatecUserId(int milatecUserId) {
        mMilatecUserId = milatecUserId;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(String fullName) {
        mFullName = fullName;
    }

    public void setEmail(String email) {
        mEmail = email;
    }
}
