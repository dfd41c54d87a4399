/*
 * Reads two flags from a confirmation response: whether the parameters were valid and whether the
 * confirmation succeeded. Each flag stays false when its key is missing.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Model of account confirmation processed by the backend system
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConfirmValidationCodeModel {
    @JsonProperty("IsValidParams")
    private boolean mIsValidParams;

    /**
     * Bound to the key exactly as written in the annotation, which differs from the getter name;
     * changing that key would stop the flag from being read.
     */
    @JsonProperty("IsSuccessConfimed")
    private boolean mIsSuccessConfirmed;

    public boolean getIsSuccessConfirmed() {
        return mIsSuccessConfirmed;
    }

    public void setIsSuccessConfirmed(boolean value) {
        mIsSuccessConfirmed = value;
    }

    public boolean getIsValidParams() {
        return mIsValidParams;
    }

    public void setIsValidParams(boolean value) {
        mIsValidParams = value;
    }

}
