package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A hospital in the care-team list: a doctor entry (the name is its last name) with the hospital's
 * contact details and map position.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HospitalResultModel extends DoctorResultModel {

    @JsonProperty("Address")
    private String mAddress;

    @JsonProperty("Fax")
    private String mFax;

    @JsonProperty("Email")
    private String mEmail;

    @JsonProperty("WebSite")
    private String mWebSite;

    /**
     * A missing Latitude or Longitude reads as 0.0, a valid position that cannot be told apart
     * from a real one.
     */
    @JsonProperty("Latitude")
    private double mLatitude;

    @JsonProperty("Longitude")
    private double mLongitude;

    public String getAddress() {
        return mAddress;
    }

    public String getFax() {
        return mFax;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getWebSite() {
        return mWebSite;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }
}
