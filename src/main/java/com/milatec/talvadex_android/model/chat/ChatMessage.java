/*
 * Holds one chat message as Jackson reads and writes it, plus two fields Jackson skips: a separate
 * string message id and a sent/received status. The two static factories build new outgoing
 * messages. They fill the sender id and name, then either text or an attachment, then the status,
 * and stamp the creation time with the current instant. They leave mId and mChatMessageId unset.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

/**
 * ignoreUnknown lets responses carry extra keys without making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatMessage implements Serializable {
    public enum MessageStatus {
        SENT_MESSAGE,
        RECEIVED_MESSAGE
    }

    /**
     * Bound to the "$id" key; the factories leave it at 0, so only setmId or deserialization give
     * it a value.
     */
    @JsonProperty("$id")
    private long mId;
    @JsonProperty("MilatecUserId")
    private int mMilatecUserId;
    @JsonProperty("FullName")
    private String mFullName;
    @JsonProperty("Text")
    private String mText;
    @JsonProperty("Attachment")
    private ChatAttachment mAttachment;
    @JsonProperty("ChatMessageId")
    private String mChatMessageId;
    @JsonProperty("IsSystem")
    private boolean mIsSystem;
    /**
     * The pattern carries no zone offset, so the time zone applied comes from Jackson's
     * configuration rather than from the text.
     */
    @JsonProperty("DateCreated")
    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    private Date mDateCreated;
    /**
     * JsonIgnore keeps this id and the status below out of JSON in both directions; they are set
     * only through their setters or the factories.
     */
    @JsonIgnore
    private String mSendbirdMessageId;
    @JsonIgnore
    private MessageStatus mMessageStatus;

    public void setmId(long mId) {
        this.mId = mId;
    }

    /**
     * Builds a text message: mAttachment stays null and mDateCreated is the instant of the call.
     */
    public static ChatMessage newMessage(int milatecUserId, String fullName, String text, MessageStatus messageStatus) {
        ChatMessage newMessage = new ChatMessage();
        newMessage.mMilatecUserId = milatecUserId;
        newMessage.mFullName = fullName;
        newMessage.mText = text;
        newMessage.setMessageStatus(messageStatus);
        newMessage.mDateCreated = Calendar.getInstance().getTime();
        return newMessage;
    }

    /**
     * The attachment must be non-null because its body is read at once. When the body is a
     * FeedItem, its content becomes the text; for any other body mText stays null.
     */
    public static ChatMessage newMessage(int milatecUserId, String fullName, ChatAttachment attachment, MessageStatus messageStatus) {
        ChatMessage newMessage = new ChatMessage();
        newMessage.mMilatecUserId = milatecUserId;
        newMessage.mFullName = fullName;
        newMessage.mAttachment = attachment;
        if (attachment.getAttachmentBody() instanceof FeedItem) {
            newMessage.mText = ((FeedItem) attachment.getAttachmentBody()).getContent();
        }
        newMessage.setMessageStatus(messageStatus);
        newMessage.mDateCreated = Calendar.getInstance().getTime();
        return newMessage;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public void setDateCreated(Date mDateCreated) {
        this.mDateCreated = mDateCreated;
    }

    public String getText() {
        return mText;
    }

    public String getChatMessageId() {
        return mChatMessageId;
    }

    public String getSendbirdMessageId() {
        return mSendbirdMessageId;
    }

    public void setSendbirdMessageId(String mSendbirdMessageId) {
        this.mSendbirdMessageId = mSendbirdMessageId;
    }

    public boolean isSystem() {
        return mIsSystem;
    }

    public void setIsSystem(boolean mIsSystem) {
        this.mIsSystem = mIsSystem;
    }

    public int getMilatecUserId() {
        return mMilatecUserId;
    }

    public String getFullName() {
        return mFullName;
    }

    public MessageStatus getMessageStatus() {
        return mMessageStatus;
    }

    public void setMessageStatus(MessageStatus mMessageStatus) {
        this.mMessageStatus = mMessageStatus;
    }

    public ChatAttachment getAttachment() {
        return mAttachment;
    }

    public long getId() {
        return mId;
    }
}
