/*
 * Models one issue record as a RecordResultModel, with a name, a date range, an age and a status
 * that Jackson reads from JSON.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordIssueModel extends RecordResultModel implements Serializable {
    @JsonProperty("Name")
    private RecordSimpleData mName;

    @JsonProperty("DateRange")
    private RecordDateRange mRecordDateRange;

    /**
     * Primitive int, so an absent Age reads as 0, which cannot be told apart from a real 0.
     */
    @JsonProperty("Age")
    private int mAge;

    @JsonProperty("Status")
    private String mStatus;

    public RecordSimpleData getName() {
        return mName;
    }

    public void setName(RecordSimpleData mName) {
        this.mName = mName;
    }

    public RecordDateRange getRecordDateRange() {
        return mRecordDateRange;
    }

    /**
     * Overrides the base accessor pair so the status lives in this class's own field, read from
     * the Status key.
     */
    @Override
    public String getStatus() {
        return mStatus;
    }

    @Override
    public void setStatus(String status) {
        this.mStatus = status;
    }

    public void setRecordDateRange(RecordDateRange mRecordDateRange) {
        this.mRecordDateRange = mRecordDateRange;
    }

    public int getAge() {
        return mAge;
    }

    public void setAge(int mAge) {
        this.mAge = mAge;
    }
}
