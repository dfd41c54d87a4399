/*
 * Holds one practice record that Jackson reads from JSON. Each private field carries a
 * @JsonProperty name, so snake_case keys such as accepts_new_patients go straight into the
 * m-prefixed fields, and the public getters and setters give the rest of the app plain access.
 * Nested values become Address, Phone and Language objects. The class is Serializable, and
 * serializing a full instance also requires those nested types and the list implementations to be
 * serializable.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Keys not declared here are dropped instead of failing the whole parse, so extra fields in the
 * response do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class PracticeItem implements Serializable {

    /**
     * Primitive booleans and doubles default to false and 0.0. A key missing from the JSON
     * therefore cannot be told apart from an explicit false or zero, which also holds for
     * mDistance, mLat, mLon and mWithinSearchArea.
     */
    @JsonProperty("accepts_new_patients")
    private boolean mAcceptsNewPatients;

    @JsonProperty("description")
    private String mDescription;

    @JsonProperty("distance")
    private double mDistance;

    @JsonProperty("email")
    private String mEmail;

    /**
     * The JSON key is uid, but the accessors are getId and setId, so callers read this value
     * through getId.
     */
    @JsonProperty("uid")
    private String mId;

    /**
     * List fields have no initializer. They stay null when their key is absent and are set to null
     * by an explicit JSON null, so callers should check before iterating.
     */
    @JsonProperty("image_urls")
    private List<String> mImageUrls;

    @JsonProperty("insurance_uids")
    private List<String> mInsuranceUids;

    @JsonProperty("languages")
    private List<Language> mLanguages;

    @JsonProperty("lat")
    private double mLat;

    @JsonProperty("location_slug")
    private String mLocationSlug;

    @JsonProperty("lon")
    private double mLon;

    @JsonProperty("name")
    private String mName;

    @JsonProperty("npi")
    private double mNpi;

    /**
     * Declared as ArrayList rather than List, so Jackson builds an ArrayList here and the getter
     * and setter expose that concrete type.
     */
    @JsonProperty("office_hours")
    private ArrayList<String> mOfficeHours;

    @JsonProperty("doctors_pagination_url")
    private String mPaginationUrl;

    @JsonProperty("phones")
    private List<Phone> mPhones;

    /**
     * Reads the slug key, which is separate from location_slug above, and that one is kept as a
     * String.
     */
    @JsonProperty("slug")
    private double mSlug;

    @JsonProperty("tin")
    private double mTin;

    /**
     * Jackson parses the nested object into an Address; the field stays null when visit_address is
     * missing.
     */
    @JsonProperty("visit_address")
    private Address mVisitAddress;

    @JsonProperty("website")
    private String mWebsite;

    @JsonProperty("within_search_area")
    private boolean mWithinSearchArea;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public double getLat() {
        return mLat;
    }

    public void setLat(double lat) {
        mLat = lat;
    }

    public double getLon() {
        return mLon;
    }

    public void setLon(double lon) {
        mLon = lon;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getWebsite() {
        return mWebsite;
    }

    public void setWebsite(String website) {
        mWebsite = website;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public boolean isAcceptsNewPatients() {
        return mAcceptsNewPatients;
    }

    public void setAcceptsNewPatients(boolean acceptsNewPatients) {
        mAcceptsNewPatients = acceptsNewPatients;
    }

    /**
     * Getters hand back the stored references, not copies, so changes made to a returned list show
     * up in this item.
     */
    public List<String> getImageUrls() {
        return mImageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        mImageUrls = imageUrls;
    }

    public List<String> getInsuranceUids() {
        return mInsuranceUids;
    }

    public void setInsuranceUids(List<String> insuranceUids) {
        mInsuranceUids = insuranceUids;
    }

    public Address getVisitAddress() {
        return mVisitAddress;
    }

    public void setVisitAddress(Address visitAddress) {
        mVisitAddress = visitAddress;
    }

    public List<Phone> getPhones() {
        return mPhones;
    }

    public void setPhones(List<Phone> phones) {
        mPhones = phones;
    }

    public List<Language> getLanguages() {
        return mLanguages;
    }

    public void setLanguages(List<Language> languages) {
        mLanguages = languages;
    }

    public String getLocationSlug() {
        return mLocationSlug;
    }

    public void setLocationSlug(String locationSlug) {
        mLocationSlug = locationSlug;
    }

    public boolean isWithinSearchArea() {
        return mWithinSearchArea;
    }

    public void setWithinSearchArea(boolean withinSearchArea) {
        mWithinSearchArea = withinSearchArea;
    }

    public double getDistance() {
        return mDistance;
    }

    public void setDistance(double distance) {
        mDistance = distance;
    }

    public double getNpi() {
        return mNpi;
    }

    public void setNpi(double npi) {
        mNpi = npi;
    }

    public double getTin() {
        return mTin;
    }

    public void setTin(double tin) {
        mTin = tin;
    }

    public double getSlug() {
        return mSlug;
    }

    public void setSlug(double slug) {
        mSlug = slug;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(String email) {
        mEmail = email;
    }

    public ArrayList<String> getOfficeHours() {
        return mOfficeHours;
    }

    public void setOfficeHours(ArrayList<String> officeHours) {
        mOfficeHours = officeHours;
    }

    public String getPaginationUrl() {
        return mPaginationUrl;
    }

    public void setPaginationUrl(String paginationUrl) {
        mPaginationUrl = paginationUrl;
    }
}
