/*
 * Carries one tag's display name, filled only by deserialization from "Name" since there is no
 * setter; other keys are ignored.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A topic tag.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TagModel implements Serializable {

    @JsonProperty("Name")
    private String name;

    public String getName() {
        return name;
    }
}
