/*
 * Wraps a single-doctor response: Jackson fills mDoctor from the data key and mMetadata from meta.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SearchDoctorsByNpiResult implements Serializable {

    @JsonProperty("data")
    private Doctor mDoctor;

    @JsonProperty("meta")
    private Metadata mMetadata;

    public Doctor getDoctor() {
        return mDoctor;
    }

    /**
     * Despite the plural name, this stores the one Doctor that getDoctor returns.
     */
    public void setDoctors(Doctor doctor) {
        mDoctor = doctor;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }
}
