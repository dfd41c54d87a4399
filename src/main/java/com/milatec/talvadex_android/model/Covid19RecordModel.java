package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.callback.FeedInterface;
import com.milatec.talvadex_android.model.callback.SharingRecordInterface;

import java.io.Serializable;
import java.util.Date;

/**
 * A COVID-19 test result shown in the feed, with a link to its PDF attachment.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Covid19RecordModel implements Serializable, FeedInterface, SharingRecordInterface {

    @JsonProperty("RecordId")
    private String mRecordId;

    @JsonProperty("Type")
    private String mType;

    @JsonProperty("TestName")
    private String mTestName;

    @JsonProperty("TestType")
    private String mTestType;

    @JsonProperty("AttachmentUrl")
    private String mAttachmentUrl;

    /**
     * The text carries no zone or fraction of a second, and Jackson reads it in the mapper's time
     * zone, UTC unless configured.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    @JsonProperty("RecordedDate")
    private Date mRecordedDate;

    public String getRecordId() {
        return mRecordId;
    }

    public String getType() {
        return mType;
    }

    public String getTestName() {
        return mTestName;
    }

    public String getTestType() {
        return mTestType;
    }

    public String getAttachmentUrl() {
        return mAttachmentUrl;
    }

    public Date getRecordedDate() {
        return mRecordedDate;
    }

    /**
     * Placed in the feed by its recorded date; a result without one sorts as now.
     */
    @Override
    public Date feedDate() {
        // A new Date on every call, so an undated result keeps sorting as the newest and its place
        // can change between sorts.
        return mRecordedDate != null ? mRecordedDate : new Date();
    }

    /**
     * Share menu for this result, with its record id and type name.
     */
    @JsonIgnore
    public ShareRecordMenu toRecordMenu() {
        // The menu keeps a reference to this record, and its id and type are copied in.
        ShareRecordMenu dto = new ShareRecordMenu(this);
        dto.setRecordId(mRecordId);
        dto.setRecordTypeName(mType);
        return dto;
    }
}
