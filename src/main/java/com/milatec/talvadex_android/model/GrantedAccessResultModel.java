/*
 * One granted-access entry read from JSON by Jackson. It holds a first and last name, an expiry
 * date, an expired flag, a user id and two profile picture URLs, with getters and setters plus
 * getFullName, which joins the names into one string. GrantedAccessModelData carries a list of
 * these, and Serializable lets an entry be stored or passed whole.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.helpers.TalvaDexUtils;

import java.io.Serializable;
import java.util.Date;

public class GrantedAccessResultModel implements Serializable {


    @JsonProperty("Firstname")
    private String mFirstname;

    @JsonProperty("Lastname")
    private String mLastname;

    /**
     * Parsed with this pattern, which has no fraction of a second and no zone; JSON text in
     * another shape makes Jackson fail to read the entry.
     */
    @JsonProperty("ExpiryDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date mExpiryDate;

    /**
     * Starts as false, so it stays false when the JSON has no HasExpired key.
     */
    @JsonProperty("HasExpired")
    private Boolean mHasExpired = false;

    @JsonProperty("MilatecUserId")
    private Integer mMilatecUserId;


    @JsonProperty("ProfilePictureUrl")
    private String mProfilePictureUrl;

    @JsonProperty("ProfilePictureUrl200")
    private String mProfilePictureUrl200;



    public Date getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(Date mExpiryDate) {
        this.mExpiryDate = mExpiryDate;
    }

    public String getFirstname() {
        return mFirstname;
    }

    /**
     * Joins both names, each passed through TalvaDexUtils.trimToEmpty, with one space between
     * them; the space is there even when one part comes back empty.
     */
    public String getFullName() {
        return String.format("%s %s",
                TalvaDexUtils.trimToEmpty(mFirstname),
                TalvaDexUtils.trimToEmpty(mLastname));
    }

    public void setFirstname(String mFirstname) {
        this.mFirstname = mFirstname;
    }

    public String getLastname() {
        return mLastname;
    }

    public void setLastname(String mLastname) {
        this.mLastname = mLastname;
    }

    public Boolean getHasExpired() {
        return mHasExpired;
    }

    public void setHasExpired(Boolean mHasExpired) {
        this.mHasExpired = mHasExpired;
    }

    public Integer getMilatecUserId() {
        return mMilatecUserId;
    }

    public void setMilatecUserId(Integer mMilatecUserId) {
        this.mMilatecUserId = mMilatecUserId;
    }

    public String getProfilePictureUrl() {
        return mProfilePictureUrl;
    }

    public void setProfilePictureUrl(String mProfilePictureUrl) {
        this.mProfilePictureUrl = mProfilePictureUrl;
    }

    public String getProfilePictureUrl200() {
        return mProfilePictureUrl200;
    }

    public void setProfilePictureUrl200(String mProfilePictureUrl200) {
        this.mProfilePictureUrl200 = mProfilePictureUrl200;
    }
}
