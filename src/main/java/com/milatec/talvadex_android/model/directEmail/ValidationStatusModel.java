/*
 * Holds one validation action's id, request and response times, numeric type, outcome and message,
 * all read from JSON and exposed through getters only. The outcome is a Boolean with three states
 * that ValidationStatusResultModel reads: true, false, and null while there is no response.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Indicates whether the user account is verified and if other validation methods are
 * approved or not
 */
public class ValidationStatusModel implements Serializable {
    /**
     * The id comes from the "ValidationActionId" key.
     */
    @JsonProperty("ValidationActionId")
    private String mId;

    @JsonProperty("DateRequested")
    private Date mDateRequested;

    @JsonProperty("DateResponded")
    private Date mDateResponded;

    /**
     * Primitive int, so a missing "Type" reads as 0.
     */
    @JsonProperty("Type")
    private int mType;

    /**
     * A missing or null "Success" stays null rather than becoming false.
     */
    @JsonProperty("Success")
    private Boolean mSuccess;

    @JsonProperty("Message")
    private String mMessage;

    public String getId() {
        return mId;
    }

    public Date getDateRequested() {
        return mDateRequested;
    }

    public Date getDateResponded() {
        return mDateResponded;
    }

    public int getType() {
        return mType;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    public String getMessage() {
        return mMessage;
    }
}
