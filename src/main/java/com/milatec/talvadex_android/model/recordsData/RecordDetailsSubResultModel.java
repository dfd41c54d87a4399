package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One result row of a lab record: what was measured, the value and its unit.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordDetailsSubResultModel implements Serializable {

    /**
     * An object, not plain text; its display name is read through getName.
     */
    @JsonProperty("Name")
    private RecordSimpleData mName;

    /**
     * Kept as text, so a value such as "5.2" is not parsed as a number.
     */
    @JsonProperty("Value")
    private String mValue;

    @JsonProperty("Unit")
    private String mUnit;

    public RecordSimpleData getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }

    public String getUnit() {
        return mUnit;
    }
}
