/*
 * Holds an address read from JSON, with street and city strings and a nested place object. Jackson
 * fills the annotated private fields directly and skips unknown keys.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordAddressModel implements Serializable {
    /**
     * Filled from the $id key but has no accessor, so only Jackson and Java serialization reach
     * it.
     */
    @JsonProperty("$id")
    private String mId;
    @JsonProperty("CcdaAddressId")
    private String mCcdaAddressId;
    @JsonProperty("Street")
    private String mStreet;
    @JsonProperty("City")
    private String mCity;
    /**
     * Nested object deserialized as a RecordPlaceModel; it is null when the key is absent.
     */
    @JsonProperty("Place")
    private RecordPlaceModel mPlace;

    public RecordPlaceModel getPlace() {
        return mPlace;
    }

    public void setPlace(RecordPlaceModel mPlace) {
        this.mPlace = mPlace;
    }

    public String getCcdaAddressId() {
        return mCcdaAddressId;
    }

    public void setCcdaAddressId(String mCcdaAddressId) {
        this.mCcdaAddressId = mCcdaAddressId;
    }

    public String getStreet() {
        return mStreet;
    }

    public void setStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public String getCity() {
        return mCity;
    }

    public void setCity(String mCity) {
        this.mCity = mCity;
    }
}
