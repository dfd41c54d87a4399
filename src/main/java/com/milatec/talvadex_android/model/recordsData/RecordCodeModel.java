/*
 * Holds a code with its code system, system name and version, read from JSON. Every field starts
 * as an empty string, so an absent key yields empty text. There are no accessors, so only Jackson
 * or serialization reach the values.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordCodeModel implements Serializable {
    @JsonProperty("$id")
    private String mId = "";
    @JsonProperty("Code")
    private String mCode = "";
    @JsonProperty("CodeSystem")
    private String mCodeSystem = "";
    @JsonProperty("CodeSystemName")
    private String mCodeSystemName = "";
    @JsonProperty("CodeSystemVersion")
    private String mCodeSystemVersion = "";
}
