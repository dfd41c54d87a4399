/*
 * Reads whether the request parameters were valid and whether a confirmation code was sent. Both
 * are primitive booleans, so a missing key reads as false, the same as an explicit failure.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model class for validating the user account
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SendValidationCodeModel {
    @JsonProperty("IsValidParams")
    private boolean mIsValidParams;

    @JsonProperty("ConfirmCodeSent")
    private boolean mConfirmCodeSent;

    public boolean getConfirmCodeSent() {
        return mConfirmCodeSent;
    }

    public void setConfirmCodeSent(boolean value) {
        mConfirmCodeSent = value;
    }

    public boolean getIsValidParams() {
        return mIsValidParams;
    }

    public void setIsValidParams(boolean value) {
        mIsValidParams = value;
    }
}
