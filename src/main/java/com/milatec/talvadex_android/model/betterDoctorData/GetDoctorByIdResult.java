/*
 * Top-level response wrapper: Jackson puts the "data" object into a single Doctor and the "meta"
 * object into Metadata, skipping other keys.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GetDoctorByIdResult implements Serializable {

    @JsonProperty("data")
    private Doctor mDoctor;

    @JsonProperty("meta")
    private Metadata mMetadata;

    public Doctor getDoctor() {
        return mDoctor;
    }

    public void setDoctor(Doctor doctor) {
        mDoctor = doctor;
    }

    public Metadata getMetadata() {
        return mMetadata;
    }

    public void setMetadata(Metadata metadata) {
        mMetadata = metadata;
    }
}
