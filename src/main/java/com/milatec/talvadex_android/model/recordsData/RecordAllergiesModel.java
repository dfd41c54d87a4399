/*
 * Models one allergy record as a RecordResultModel. Jackson fills allergen, name, reaction and
 * reaction type as RecordSimpleData objects, severity as a plain string, and a date range.
 * getDescription overrides the base version and sums up the record by its reaction alone.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordAllergiesModel extends RecordResultModel implements Serializable {

    /**
     * Allergen and Name come from separate keys and are stored independently; neither one feeds
     * getDescription.
     */
    @JsonProperty("Allergen")
    private RecordSimpleData mAllergen;

    @JsonProperty("Name")
    private RecordSimpleData mName;

    /**
     * Kept as raw text; no value check or mapping is applied on read.
     */
    @JsonProperty("Severity")
    private String mSeverity;

    @JsonProperty("DateRange")
    private RecordDateRange mRecordDateRange;

    @JsonProperty("Reaction")
    private RecordSimpleData mReaction;

    @JsonProperty("ReactionType")
    private RecordSimpleData mReactionType;

    public RecordSimpleData getAllergen() {
        return mAllergen;
    }

    public void setAllergen(RecordSimpleData mAllergen) {
        this.mAllergen = mAllergen;
    }

    public RecordSimpleData getName() {
        return mName;
    }

    public void setName(RecordSimpleData mName) {
        this.mName = mName;
    }

    public String getSeverity() {
        return mSeverity;
    }

    public void setSeverity(String mSeverity) {
        this.mSeverity = mSeverity;
    }

    public RecordDateRange getRecordDateRange() {
        return mRecordDateRange;
    }

    public void setRecordDateRange(RecordDateRange mRecordDateRange) {
        this.mRecordDateRange = mRecordDateRange;
    }

    public RecordSimpleData getReaction() {
        return mReaction;
    }

    public void setReaction(RecordSimpleData mReaction) {
        this.mReaction = mReaction;
    }

    public RecordSimpleData getReactionType() {
        return mReactionType;
    }

    public void setReactionType(RecordSimpleData mReactionType) {
        this.mReactionType = mReactionType;
    }

    @Override
    public String getDescription() {
        // Returns an empty string when no Reaction key was read. Otherwise it passes on the
        // reaction's getName result unchanged, with no further check.
        if(mReaction == null)
            return "";
        return mReaction.getName();
    }
}
