/*
 * An update entry read from JSON that plugs into the feed and share flows through two interfaces.
 * feedDate gives the feed its sort key, and toRecordMenu wraps the entry in a ShareRecordMenu
 * keyed by its BlueButtonDataId. Fields are filled only from JSON, since there are no setters.
 * DateCreated is parsed from yyyy-MM-dd'T'HH:mm:ss text with no time-zone part.
 */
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
 * One entry of the user's updates (welcome, connection requests, received records), shown in the
 * feed and shareable as a record.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateResultModel implements Serializable, FeedInterface, SharingRecordInterface {

    @JsonProperty("UserUpdateId")
    private int mUserUpdateId;

    /**
     * Raw type text; UpdateTypeEnum.getByCode can map it to a kind, ignoring case, and gives OTHER
     * for unknown or null text.
     */
    @JsonProperty("UpdateType")
    private String mUpdateType;

    @JsonProperty("Title")
    private String mTitle;

    @JsonProperty("Message")
    private String mMessage;

    @JsonProperty("SenderName")
    private String mSenderName;

    /**
     * A missing key leaves 0, and toRecordMenu then uses "0" as the record id.
     */
    @JsonProperty("BlueButtonDataId")
    private int mBlueButtonDataId;

    @JsonProperty("OneUpProviderId")
    private int mOneUpProviderId;

    /**
     * Boxed, so a missing or null value stays null instead of defaulting to 0 like the int ids.
     */
    @JsonProperty("FriendshipRequestId")
    private Integer mFriendshipRequestId;

    /**
     * Boxed as well, so null (key missing or null) stays distinct from false.
     */
    @JsonProperty("FriendshipAccepted")
    private Boolean mFriendshipAccepted;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    @JsonProperty("DateCreated")
    private Date mDateCreated;

    public int getUserUpdateId() {
        return mUserUpdateId;
    }

    public String getUpdateType() {
        return mUpdateType;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public int getBlueButtonDataId() {
        return mBlueButtonDataId;
    }

    public int getOneUpProviderId() {
        return mOneUpProviderId;
    }

    public Integer getFriendshipRequestId() {
        return mFriendshipRequestId;
    }

    public Boolean getFriendshipAccepted() {
        return mFriendshipAccepted;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    /**
     * Placed in the feed by its creation date; an update without one sorts as now.
     */
    @Override
    public Date feedDate() {
        // Each call creates a new Date, so an update without a date gets the time of that call and
        // can shift position between sorts.
        return mDateCreated != null ? mDateCreated : new Date();
    }

    /**
     * Share menu for this update, keyed by its record id.
     */
    @JsonIgnore
    public ShareRecordMenu toRecordMenu() {
        ShareRecordMenu dto = new ShareRecordMenu(this);
        // String.valueOf on an int never gives null, so the record id is always a number string.
        dto.setRecordId(String.valueOf(mBlueButtonDataId));
        return dto;
    }
}
