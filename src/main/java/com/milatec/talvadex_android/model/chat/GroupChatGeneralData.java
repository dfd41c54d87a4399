/*
 * Carries the data returned for a created group chat. Its members, session id, user token, group
 * id and channel URL are bound from JSON. A name and a creator id carry no annotation, and callers
 * set them. There is a plain getter and setter for each of these, but none for the "$id" value.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Response model of created group chat
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupChatGeneralData implements Serializable{
    /**
     * Members as ChatUser objects; the field stays null when the key is absent.
     */
    @JsonProperty(value = "Users")
    private List<ChatUser> mUsers;

    @JsonProperty(value = "SessionId")
    private String mSessionId;

    @JsonProperty(value = "UserToken")
    private String mUserToken;

    @JsonProperty(value = "$id")
    private int mId;

    @JsonProperty(value = "GroupId")
    private int mGroupId;

    @JsonProperty(value = "ChannelUrl")
    private String mChannelUrl;

    /**
     * These two fields carry no JSON annotation, unlike the fields above, and are filled through
     * setGroupChatName and setCreatorId.
     */
    private String mGroupChatName;
    private int mCreatorId;
    /**
     * Jackson builds instances through this no-argument constructor before binding the fields.
     */
    public GroupChatGeneralData(){

    }

    public String getGroupChatName() {
        return mGroupChatName;
    }

    public void setGroupChatName(String mGroupChatName) {
        this.mGroupChatName = mGroupChatName;
    }

    public int getCreatorId() {
        return mCreatorId;
    }

    public void setCreatorId(int mCreatorId) {
        this.mCreatorId = mCreatorId;
    }

    public List<ChatUser> getUsers() {
        return mUsers;
    }

    public void setUsers(List<ChatUser> mUsers) {
        this.mUsers = mUsers;
    }
    public String getSessionId() {
        return mSessionId;
    }

    public void setSessionId(String mSessionId) {
        this.mSessionId = mSessionId;
    }

    public String getUserToken() {
        return mUserToken;
    }

    public void setUserToken(String mUserToken) {
        this.mUserToken = mUserToken;
    }
    public int getGroupId() {
        return mGroupId;
    }

    public void setGroupId(int mGroupId) {
        this.mGroupId = mGroupId;
    }

    public String getChannelUrl() {
        return mChannelUrl;
    }

    public void setChannelUrl(String mChannelUrl) {
        this.mChannelUrl = mChannelUrl;
    }
}
