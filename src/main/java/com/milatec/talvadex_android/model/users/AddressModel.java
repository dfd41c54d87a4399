/*
 * An editable postal address: every field has a getter and a setter, so code can fill or change it
 * as well as read it from JSON. Keys are capitalized, and unknown ones are ignored.
 */
package com.milatec.talvadex_android.model.users;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One postal address of the user; "State" holds the two-letter state code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AddressModel implements Serializable {

    /**
     * A primitive int, so an address with no "UserAddressId" key reads as 0.
     */
    @JsonProperty("UserAddressId")
    private int userAddressId;

    @JsonProperty("AddressLine1")
    private String addressLine1;

    @JsonProperty("AddressLine2")
    private String addressLine2;

    @JsonProperty("City")
    private String city;

    /**
     * Not checked for length or case here.
     */
    @JsonProperty("State")
    private String state;

    /**
     * Stored as text, so a zip code with leading zeros keeps them.
     */
    @JsonProperty("Zip")
    private String zip;

    /**
     * Free text; no fixed set of values is checked here.
     */
    @JsonProperty("Type")
    private String type;

    public int getUserAddressId() {
        return userAddressId;
    }

    public void setUserAddressId(int userAddressId) {
        this.userAddressId = userAddressId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
