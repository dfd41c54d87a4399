/*
 * Holds a dose's value and unit as strings. Both default to an empty string when the JSON has no
 * such key.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DoseQuantity implements Serializable {

    @JsonProperty("value")
    private String mValue = "";

    @JsonProperty("unit")
    private String  mUnit = "";

    public String getValue() {
        return mValue;
    }

    public String getUnit() {
        return mUnit;
    }
}
