/*
 * Holds one rating entry that Jackson reads from JSON. Field-level @JsonProperty names map
 * snake_case keys onto m-prefixed fields, and plain getters and setters serve app code. It carries
 * four image URL variants, a provider name, id and URL, an active flag, a numeric rating and a
 * review count. It is Serializable, so it can be written along with larger serialized objects.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RatingItem implements Serializable {

    /**
     * The four image URL fields are independent strings. Each is null when its key is missing, and
     * no accessor falls back from a 2x variant to the plain one.
     */
    @JsonProperty("image_url_large")
    private String mImageUrlLarge;

    @JsonProperty("image_url_large_2x")
    private String mImageUrlLarge2x;

    @JsonProperty("image_url_small")
    private String mImageUrlSmall;

    @JsonProperty("image_url_small_2x")
    private String mImageUrlSmall2x;

    /**
     * A missing active key reads as false.
     */
    @JsonProperty("active")
    private boolean mActive;

    @JsonProperty("provider")
    private String mProvider;

    @JsonProperty("provider_uid")
    private String mProviderUid;

    @JsonProperty("provider_url")
    private String mProviderUrl;

    /**
     * rating and review_count are primitives, so an absent key yields 0.0 and 0, the same as an
     * explicit zero.
     */
    @JsonProperty("rating")
    private double mRating;

    @JsonProperty("review_count")
    private int mReviewCount;

    public String getImageUrlLarge2x() {
        return mImageUrlLarge2x;
    }

    public void setImageUrlLarge2x(String imageUrlLarge2x) {
        mImageUrlLarge2x = imageUrlLarge2x;
    }

    public boolean isActive() {
        return mActive;
    }

    public void setActive(boolean active) {
        mActive = active;
    }

    public String getProvider() {
        return mProvider;
    }

    public void setProvider(String provider) {
        mProvider = provider;
    }

    public String getProviderUid() {
        return mProviderUid;
    }

    public void setProviderUid(String providerUid) {
        mProviderUid = providerUid;
    }

    public String getProviderUrl() {
        return mProviderUrl;
    }

    public void setProviderUrl(String providerUrl) {
        mProviderUrl = providerUrl;
    }

    public double getRating() {
        return mRating;
    }

    public void setRating(double rating) {
        mRating = rating;
    }

    public int getReviewCount() {
        return mReviewCount;
    }

    public void setReviewCount(int reviewCount) {
        mReviewCount = reviewCount;
    }

    public String getImageUrlSmall() {
        return mImageUrlSmall;
    }

    public void setImageUrlSmall(String imageUrlSmall) {
        mImageUrlSmall = imageUrlSmall;
    }

    public String getImageUrlSmall2x() {
        return mImageUrlSmall2x;
    }

    public void setImageUrlSmall2x(String imageUrlSmall2x) {
        mImageUrlSmall2x = imageUrlSmall2x;
    }

    public String getImageUrlLarge() {
        return mImageUrlLarge;
    }

    public void setImageUrlLarge(String imageUrlLarge) {
        mImageUrlLarge = imageUrlLarge;
    }
}
