/*
 * Chat list entry read from JSON by Jackson, ignoring unknown keys, whose unread count is observed
 * through data binding. Besides plain accessors, it derives display labels. getChatCreatorId picks
 * the creator, and getUsersInString and getChatCreatorName use it together with the authenticated
 * user from Application to build a participant list and a creator name, showing "Me" for the
 * current user. When the Users list is null or empty, both labels fall back to FullName.
 */
package com.milatec.talvadex_android.model.chat;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.Application;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

@SuppressWarnings("WeakerAccess")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatData extends BaseObservable implements Serializable {

    public List<ChatUser> getUsers() {
        return mUsers;
    }

    public void setUsers(List<ChatUser> mUsersIds) {
        this.mUsers = mUsersIds;
    }

    public int getCategoryId() {
        return mCategoryId;
    }

    public void setCategoryId(int categoryId) {
        this.mCategoryId = categoryId;
    }

    public boolean isNewlyCreated() {
        return mIsNewlyCreated;
    }

    public void setIsNewlyCreated(boolean isNewlyCreated) {
        mIsNewlyCreated = isNewlyCreated;
    }

    @Bindable
    public int getNewMessages() {
        return mNewMessages;
    }

    public void setNewMessages(final int newMessages) {
        mNewMessages = newMessages;
        // Only this setter notifies data-binding observers; changes made through the other setters
        // are not pushed to bound views.
        notifyPropertyChanged(76);
    }

    public String getHashtag() {
        return mHashtag;
    }

    public void setHashtag(final String hashtag) {
        mHashtag = hashtag;
    }

    public int getChatId() {
        return mChatId;
    }

    public void setChatId(final int chatId) {
        mChatId = chatId;
    }

    public int getMilatecUserId() {
        return mMilatecUserId;
    }

    public void setMilatecUserId(final int milatecUserId) {
        mMilatecUserId = milatecUserId;
    }

    public String getFullName() {
        return mFullName;
    }

    public void setFullName(final String fullName) {
        mFullName = fullName;
    }

    public String getEmail() {
        return mEmail;
    }

    public void setEmail(final String email) {
        mEmail = email;
    }

    public Date getLastMessage() {
        return mLastMessage;
    }

    public void setLastMessage(final Date lastMessage) {
        mLastMessage = lastMessage;
    }

    public int getCreatorId() {
        return mCreatorId;
    }

    public void setCreatorId(int mCreatorId) {
        this.mCreatorId = mCreatorId;
    }

    public String getUsersInString() {

        // Example: with creator id 1, and users 1, 2 named B and 3 being the authenticated user,
        // the result is "B, Me". The creator never appears in this list, and a separator is added
        // only once the builder already holds text.
        if (mUsers != null && mUsers.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (ChatUser user : mUsers) {
                if(user.getMilatecUserId() == getChatCreatorId()) {
                    continue;
                }
                if (sb.length() != 0) {
                    sb.append(", ");
                }
                // Needs an authenticated user model in Application, looked up once per listed
                // user.
                if (user.getMilatecUserId() == Application.getInstance().getAuthenticatedUserModel().getUserId()) {
                    sb.append("Me");
                } else {
                    sb.append(user.getFullName());
                }
            }
            return sb.toString();
        } else {
            if(!TextUtils.isEmpty(mFullName))
            {
                return mFullName;
            }
        }
        return "";
    }

    public String getChatCreatorName() {
        // Returns the creator's name, "Me" if the creator is the authenticated user, or "" when
        // the list holds no matching id. FullName is used only when the list is null or empty.
        if (mUsers != null && mUsers.size() > 0) {
            for (ChatUser user : mUsers) {
                if (user.getMilatecUserId() == getChatCreatorId()) {
                    if(user.getMilatecUserId() == Application.getInstance().getAuthenticatedUserModel().getUserId()) {
                        return "Me";
                    }
                    return user.getFullName();
                }
            }
        } else  {
            if(!TextUtils.isEmpty(mFullName))
            {
                return mFullName;
            }
        }
        return "";
    }

    /**
     * A CreatorId of 0 or less falls back to MilatecUserId.
     */
    public int getChatCreatorId()  {
        // A chat whose JSON lacks CreatorId keeps the int default 0 and so is attributed to
        // MilatecUserId.
        if(mCreatorId > 0)
            return mCreatorId;
        else
            return mMilatecUserId;
    }

    public int getLastMessageSenderId() {
        return mLastMessageSenderId;
    }

    public void setLastMessageSenderId(int mLastMessageSenderId) {
        this.mLastMessageSenderId = mLastMessageSenderId;
    }

    public String getLastMessageText() {
        return mLastMessageText;
    }

    public void setLastMessageText(String mLastMessageText) {
        this.mLastMessageText = mLastMessageText;
    }

    public boolean getIsArchived() {
        return mIsArchived;
    }

    public void setIsArchived(boolean mIsArchived) {
        this.mIsArchived = mIsArchived;
    }

    public String getArchiveUrl() {
        return mArchiveUrl;
    }

    public void setArchiveUrl(String mArchiveUrl) {
        this.mArchiveUrl = mArchiveUrl;
    }

    /**
     * Mapped from $id but has no accessor; the chat's own id is mChatId, read from Id.
     */
    @JsonProperty("$id")
    private int mId;

    @JsonProperty("Users")
    private List<ChatUser> mUsers;

    @JsonProperty("Id")
    private int mChatId;

    @JsonProperty("MilatecUserId")
    private int mMilatecUserId;

    @JsonProperty("CreatorId")
    private int mCreatorId;

    @JsonProperty("FullName")
    private String mFullName;

    @JsonProperty("Email")
    private String mEmail;

    /**
     * Parsed as second-precision text with no zone, so Jackson applies its default UTC zone.
     */
    @JsonFormat(shape = JsonFormat.Shape.STRING , pattern="yyyy-MM-dd'T'HH:mm:ss")
    @JsonProperty("LastMessage")
    private Date mLastMessage;

    @JsonProperty("Hashtag")
    private String mHashtag;

    /**
     * Unread count; change it through setNewMessages so that bound views are notified.
     */
    @JsonProperty("NewMessages")
    private int mNewMessages;

    @JsonProperty("CategoryId")
    private int mCategoryId;

    @JsonProperty("IsNewlyCreated")
    private boolean mIsNewlyCreated;

    @SuppressWarnings("CanBeFinal")
    @JsonProperty("IsArchived")
    private boolean mIsArchived;

    @JsonProperty("ArchiveUrl")
    private String mArchiveUrl;

    /**
     * Kept only on the client: excluded from JSON in both directions and null until set.
     */
    @JsonIgnore
    private Integer groupChatMessageId;

    @JsonProperty("LastMessageText")
    private String mLastMessageText;

    @JsonProperty("LastMessageSenderId")
    private int mLastMessageSenderId;

    @JsonIgnore
    public Integer getGroupChatMessageId() {
        return groupChatMessageId;
    }

    @JsonIgnore
    public void setGroupChatMessageId(Integer groupChatMessageId) {
        this.groupChatMessageId = groupChatMessageId;
    }
}
