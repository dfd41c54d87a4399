/*
 * Wraps a doctor search response: Jackson reads the data key into an ArrayList of Doctor objects
 * and meta into Metadata.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchDoctorsResult implements Serializable {

    /**
     * Null when data is absent; an empty JSON array gives an empty list.
     */
    @JsonProperty("data")
    private ArrayList<Doctor> mDoctors;

    @JsonProperty("meta")
    private Metadata mMetadata;

    public ArrayList<Doctor> getDoctors() {
        return mDoctors;
    }

    public void setDoctors(ArrayList<Doctor> doctors) {
        mDoctors = doctors;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }
}
