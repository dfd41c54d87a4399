/*
 * Holds the server's validity verdicts and messages for a username and an email, and reduces them
 * to one flag and one message.
 */
package com.milatec.talvadex_android.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CheckUserNameAndEmailModel implements Serializable {

    @JsonProperty("EmailIsValid")
    private boolean mEmailIsValid;

    @JsonProperty("UserNameIsValid")
    private boolean mUserNameIsValid;

    @JsonProperty("EmailText")
    private String mEmailText;

    @JsonProperty("UserNameText")
    private String mUserNameText;

    public boolean isEmailIsValid() {
        return mEmailIsValid;
    }

    public boolean isUserNameIsValid() {
        return mUserNameIsValid;
    }

    public String getEmailText() {
        return mEmailText;
    }

    public String getUserNameText() {
        return mUserNameText;
    }

    /**
     * True when either check passed. For example, an invalid email with a valid username still
     * gives true; only both false gives false.
     */
    public boolean getIsValid(){
        return isEmailIsValid() || isUserNameIsValid();
    }

    /**
     * Email text wins over username text. Null and empty both count as empty, and with neither
     * present the result is an empty string.
     */
    public String getMessage(){
        if(!TextUtils.isEmpty(mEmailText))
            return mEmailText;
        if(!TextUtils.isEmpty(mUserNameText))
            return mUserNameText;
        return "";
    }
}
