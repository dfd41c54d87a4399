/*
 * A doctor profile read from JSON. Its two display methods build text from the name fields:
 * getProfileTitle calls getFirstNameAndLastName and appends the title. Both pass each part through
 * trimToEmpty, so null never prints as "null", and both are marked @JsonIgnore so they are not
 * emitted as properties. Gender can be set from code or read from "gender" but has no getter.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A doctor's profile: name, title, photo, biography and languages.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileItem implements Serializable {

    @JsonProperty("first_name")
    private String mFirstName;

    @JsonProperty("last_name")
    private String mLastName;

    @JsonProperty("title")
    private String mTitle;

    @JsonProperty("image_url")
    private String mImageUrl;

    @JsonProperty("gender")
    private String mGender;

    @JsonProperty("bio")
    private String mBiography;

    @JsonProperty("languages")
    private List<Language> mLanguages;

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getBiography() {
        return mBiography;
    }

    public void setBiography(String biography) {
        mBiography = biography;
    }

    public List<Language> getLanguages() {
        return mLanguages;
    }

    public void setLanguages(List<Language> languages) {
        mLanguages = languages;
    }

    /**
     * "First Last"; a missing name becomes "", so a missing first name leaves a leading space.
     */
    @JsonIgnore
    public String getFirstNameAndLastName() {
        // Only the parts are trimmed, not the joined result. For example, first name " Ann " and a
        // null last name give "Ann " with a trailing space.
        return String.format("%1$s %2$s", trimToEmpty(mFirstName), trimToEmpty(mLastName));
    }

    /**
     * "First Last, Title"; without a title the text ends in ", ".
     */
    @JsonIgnore
    public String getProfileTitle() {
        // "Ann Lee" with title "MD" gives "Ann Lee, MD"; with all three fields missing the result
        // is " , ".
        return String.format("%1$s, %2$s", getFirstNameAndLastName(), trimToEmpty(mTitle));
    }

    /**
     * Trims surrounding whitespace so padded server values do not widen the joined text.
     */
    private static String trimToEmpty(String text) {
        return text == null ? "" : text.trim();
    }
}
