/*
 * Inner "Data" object of a login-style response: a session token, a user payload of type T, and
 * access and PIN flags. It is wrapped by RootModel2.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultModel<T> implements Serializable {

    /**
     * Bound to the JSON key "$id" literally.
     */
    @JsonProperty("$id")
    private String id;

    @JsonProperty("SessionToken")
    private String sessionToken;

    /**
     * The JSON key is "User", but the field is exposed as generic data so the caller picks the
     * user type.
     */
    @JsonProperty("User")
    private T data;
    /**
     * Both flags start false, so a response that omits either key leaves it false rather than
     * null.
     */
    @JsonProperty("GrantedAccess")
    private Boolean mGrantedAccess = false;
    @JsonProperty("HasUserPin")
    private Boolean mHasUserPin = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public Boolean getGrantedAccess() {
        return mGrantedAccess;
    }

    public void setGrantedAccess(Boolean grantedAccess) {
        mGrantedAccess = grantedAccess;
    }

    public Boolean getHasUserPin() {
        return mHasUserPin;
    }

    public void setHasUserPin(Boolean hasUserPin) {
        mHasUserPin = hasUserPin;
    }
}
