/*
 * Models one post in a feed, which Jackson fills from the annotated private fields, with a getter
 * and setter over most of them. It plugs into sorting through compareTo, into code typed on
 * FeedInterface through feedDate, and renders itself as JSON in toString. Getters return the
 * stored values as given, with two exceptions: getCreatedTime scales its field, and feedDate
 * substitutes the current time when no posting date is present.
 */
package com.milatec.talvadex_android.model.patient_posts;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.milatec.talvadex_android.model.callback.FeedInterface;
import com.milatec.talvadex_android.model.users.UserModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class FeedItem implements Serializable, Comparable<FeedItem>, FeedInterface {
    @JsonProperty("PosterId")
    private int mPosterId;

    @JsonProperty("PostId")
    private int mPostId;

    /**
     * Filled from the key Attachment. The key Attachments below fills a separate list, and nothing
     * here merges or copies between the two.
     */
    @JsonProperty("Attachment")
    private List<Attachment> mAttachment;

    @JsonProperty("Visibility")
    private int mVisibility;

    @JsonProperty("Content")
    private String mContent;

    /**
     * Three separate user lists come from the keys Users, TargettedUsers and DirectUsers; a key
     * missing from the JSON leaves its list null.
     */
    @JsonProperty("Users")
    private List<UserModel> mUsers;

    @JsonProperty("TargettedUsers")
    private List<UserModel> mTargettedUsers;

    @JsonProperty("DirectUsers")
    private List<UserModel> mDirectUsers;

    /**
     * Stored exactly as received; only getCreatedTime scales it.
     */
    @JsonProperty("CreatedTime")
    private long mCreatedTime;

    /**
     * Unlike CreatedTime, getExpiresAt returns this unscaled.
     */
    @JsonProperty("ExpiresAt")
    private long mExpiresAt;

    /**
     * Typed as Object, so Jackson keeps whatever JSON shape arrives, such as a map, list, string
     * or null. Callers must check the runtime type before casting; the same holds for FavoredBy
     * and Tags.
     */
    @JsonProperty("Comments")
    private Object mComments;

    @JsonProperty("FavoredBy")
    private Object mFavoredBy;

    @JsonProperty("Tags")
    private Object mTags;

    /**
     * Exposed through getFavored and setFavored rather than under the IsFavored name.
     */
    @JsonProperty("IsFavored")
    private boolean mIsFavored;

    @JsonProperty("Attachments")
    private List<Attachment> mAttachments;

    @JsonProperty("HasChronicles")
    private boolean mHasChronicles;

    @JsonProperty("HasCareRings")
    private boolean mHasCareRings;

    @JsonProperty("HasUsers")
    private boolean mHasUsers;

    @JsonProperty("HasPostLifeTime")
    private boolean mHasPostLifeTime;

    @JsonProperty("Locked")
    private boolean mLocked;

    /**
     * Read and written as a string in exactly this year-month-day, T, hour-minute-second pattern,
     * which has no zone. It is null when the key is absent, a case feedDate handles.
     */
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss", shape = JsonFormat.Shape.STRING)
    @JsonProperty("DatePosted")
    private Date mDatePosted;

    @JsonProperty("FullName")
    private String mFullName;

    public Date getDatePosted() {
        return mDatePosted;
    }

    public String getFullName() {
        return mFullName;
    }

    public int getPosterId() {
        return mPosterId;
    }

    public void setPosterId(int mPosterId) {
        this.mPosterId = mPosterId;
    }

    public int getPostId() {
        return mPostId;
    }

    public void setPostId(int mPostId) {
        this.mPostId = mPostId;
    }

    public List<Attachment> getAttachment() {
        return mAttachment;
    }

    public void setAttachment(List<Attachment> mAttachment) {
        this.mAttachment = mAttachment;
    }

    public int getVisibility() {
        return mVisibility;
    }

    public void setVisibility(int mVisibility) {
        this.mVisibility = mVisibility;
    }

    public String getContent() {
        return mContent;
    }

    public void setContent(String mContent) {
        this.mContent = mContent;
    }

    public List<UserModel> getUsers() {
        return mUsers;
    }

    public void setUsers(List<UserModel> mUsers) {
        this.mUsers = mUsers;
    }

    public List<UserModel> getTargettedUsers() {
        return mTargettedUsers;
    }

    public void setTargettedUsers(List<UserModel> mTargettedUsers) {
        this.mTargettedUsers = mTargettedUsers;
    }

    public List<UserModel> getDirectUsers() {
        return mDirectUsers;
    }

    public void setDirectUsers(List<UserModel> mDirectUsers) {
        this.mDirectUsers = mDirectUsers;
    }

    /**
     * Returns the stored value times 1000, so a stored 1700 comes back as 1700000. setCreatedTime
     * stores its argument unchanged, so a set followed by a get differs by that factor.
     */
    public long getCreatedTime() {
        return mCreatedTime * 1000L;
    }

    public void setCreatedTime(long mCreatedTime) {
        this.mCreatedTime = mCreatedTime;
    }

    public long getExpiresAt() {
        return mExpiresAt;
    }

    public void setExpiresAt(long mExpiresAt) {
        this.mExpiresAt = mExpiresAt;
    }

    public Object getComments() {
        return mComments;
    }

    public void setComments(Object mComments) {
        this.mComments = mComments;
    }

    public Object getFavoredBy() {
        return mFavoredBy;
    }

    public void setFavoredBy(Object mFavoredBy) {
        this.mFavoredBy = mFavoredBy;
    }

    public Object getTags() {
        return mTags;
    }

    public void setTags(Object mTags) {
        this.mTags = mTags;
    }

    public boolean getFavored() {
        return mIsFavored;
    }

    public void setFavored(boolean mIsFavored) {
        this.mIsFavored = mIsFavored;
    }

    public List<Attachment> getAttachments() {
        return mAttachments;
    }

    public void setAttachments(List<Attachment> mAttachments) {
        this.mAttachments = mAttachments;
    }

    public boolean getHasChronicles() {
        return mHasChronicles;
    }

    public void setHasChronicles(boolean mHasChronicles) {
        this.mHasChronicles = mHasChronicles;
    }

    public boolean getHasCareRings() {
        return mHasCareRings;
    }

    public void setHasCareRings(boolean mHasCareRings) {
        this.mHasCareRings = mHasCareRings;
    }

    public boolean getHasUsers() {
        return mHasUsers;
    }

    public void setHasUsers(boolean mHasUsers) {
        this.mHasUsers = mHasUsers;
    }

    public boolean getHasPostLifeTime() {
        return mHasPostLifeTime;
    }

    public void setHasPostLifeTime(boolean mHasPostLifeTime) {
        this.mHasPostLifeTime = mHasPostLifeTime;
    }

    public boolean getLocked() {
        return mLocked;
    }

    public void setLocked(boolean mLocked) {
        this.mLocked = mLocked;
    }

    @Override
    public String toString(){
        // Serializes this item with a fresh ObjectMapper on every call. Any failure is printed and
        // replaced by a fixed message, so this method never throws to its caller.
        try {
            ObjectMapper mapper = new ObjectMapper();
            return mapper.writeValueAsString(this);
        } catch (Exception e) {
            e.printStackTrace();
            return "Cant convert feed item to string";
        }
    }

    @Override
    public int compareTo(FeedItem feedItem) {
        // Every pair compares equal, so a stable sort such as Collections.sort keeps the list's
        // incoming order.
        return 0;
    }

    @Override
    public Date feedDate() {
        // Falls back to a new Date, the time of the call, when no posting date was read, so
        // repeated calls on such an item return different values.
        if(mDatePosted != null)
            return mDatePosted;
        else
            return new Date();
    }
}
