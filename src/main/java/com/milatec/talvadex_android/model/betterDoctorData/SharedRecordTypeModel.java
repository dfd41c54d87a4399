/*
 * Describes one shared record type read from JSON: a count, an expired flag, an expiry date and a
 * type code string. getRecordTypeEnum turns that code into a RecordTypeEnum through
 * RecordTypeEnum.getByCode.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.RecordTypeEnum;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SharedRecordTypeModel implements Serializable {
    @JsonProperty("Count")
    private Long mCount;

    /**
     * Starts as false, so a response without Expired reads as not expired. An explicit JSON null
     * replaces it with null, so callers that unbox getExpired() must handle null.
     */
    @JsonProperty("Expired")
    private Boolean mExpired = false;

    /**
     * The pattern has no zone or fractional seconds, so the string is parsed in the mapper's
     * configured time zone.
     */
    @JsonProperty("ExpiryDate")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern="yyyy-MM-dd'T'HH:mm:ss")
    private Date mExpiryDate;

    @JsonProperty("Type")
    private String mType;

    public Long getCount() {
        return mCount;
    }

    public void setCount(Long count) {
        mCount = count;
    }

    public Boolean getExpired() {
        return mExpired;
    }

    public void setExpired(Boolean expired) {
        mExpired = expired;
    }

    public Date getExpiryDate() {
        return mExpiryDate;
    }

    public void setExpiryDate(Date expiryDate) {
        mExpiryDate = expiryDate;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }

    @JsonIgnore
    public RecordTypeEnum getRecordTypeEnum() {
        return RecordTypeEnum.getByCode(mType);
    }
}
