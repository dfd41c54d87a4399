package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A coded value of a record (name of a problem, allergen, reaction, ...); only its display name is
 * read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordSimpleData implements Serializable {

    /**
     * Null when the reply has no "Name".
     */
    @JsonProperty("Name")
    private String mName;

    public String getName() {
        return mName;
    }
}
