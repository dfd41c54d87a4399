/*
 * Holds a single "IdNumber" string from JSON; with no setter, Jackson writes the private field
 * directly.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SubmitKbaModel implements Serializable {
    @JsonProperty("IdNumber")
    private String mIdNumber;

    public String getIdNumber() {
        return mIdNumber;
    }
}
