package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A doctor's specialty; the doctor search sends lower-case keys, the app's own server capitalized
 * ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SpecialityItem implements Serializable {

    /**
     * Written back as "name"; both spellings are accepted when reading.
     */
    @JsonProperty("name")
    @JsonAlias("Name")
    private String mName;

    /**
     * Written back as "description"; both spellings are accepted when reading.
     */
    @JsonProperty("description")
    @JsonAlias("Description")
    private String mDescription;

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }
}
