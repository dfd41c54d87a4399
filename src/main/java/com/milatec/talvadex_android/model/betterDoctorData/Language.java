package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A language a doctor speaks; the doctor search sends "name", the app's own server "Name".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Language implements Serializable {

    /**
     * Written back as "name"; "Name" is accepted only when reading.
     */
    @JsonProperty("name")
    @JsonAlias("Name")
    private String mName;

    public String getName() {
        return mName;
    }
}
