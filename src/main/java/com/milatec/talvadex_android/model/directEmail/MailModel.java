/*
 * A Direct message read from JSON, carrying headers, body, attachments and a read flag. Most
 * fields are read-only; only the message id and folder have setters. The read flag is a public
 * Boolean that isRead turns into a primitive. DateCreated is parsed from yyyy-MM-dd'T'HH:mm:ss
 * text with no zone part, so the mapper's default time zone applies.
 */
package com.milatec.talvadex_android.model.directEmail;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.FileModel;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One Direct secure e-mail message of a mailbox folder ("Inbox" or another folder name).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MailModel implements Serializable {

    @JsonProperty("DirectMessageId")
    private String mDirectMessageId;

    @JsonProperty("SmtpMessageId")
    private String mSmtpMessageId;

    /**
     * Kept as text here, unlike the int user id in ChatUser.
     */
    @JsonProperty("MilatecUserId")
    private String mMilatecUserId;

    @JsonProperty("Folder")
    private String mFolder;

    @JsonProperty("Sender")
    private String mSender;

    @JsonProperty("Recipient")
    private String mRecipient;

    @JsonProperty("Subject")
    private String mSubject;

    @JsonProperty("Body")
    private String mBody;

    @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss")
    @JsonProperty("DateCreated")
    private Date mDateCreated;

    /**
     * Null when the key is absent, so callers that loop over the attachments must check for null
     * first.
     */
    @JsonProperty("Attachments")
    private List<FileModel> mAttachments;

    /**
     * Public: the mail screens mark a message read locally. Null when the server did not say.
     */
    @JsonProperty("IsRead")
    public Boolean mIsRead;

    public String getDirectMessageId() {
        return mDirectMessageId;
    }

    public void setDirectMessageId(String directMessageId) {
        mDirectMessageId = directMessageId;
    }

    public String getSmtpMessageId() {
        return mSmtpMessageId;
    }

    public String getMilatecUserId() {
        return mMilatecUserId;
    }

    public String getFolder() {
        return mFolder;
    }

    public void setFolder(String folder) {
        mFolder = folder;
    }

    public String getSender() {
        return mSender;
    }

    public String getRecipient() {
        return mRecipient;
    }

    public String getSubject() {
        return mSubject;
    }

    public String getBody() {
        return mBody;
    }

    public Date getDateCreated() {
        return mDateCreated;
    }

    public List<FileModel> getAttachments() {
        return mAttachments;
    }

    /**
     * False when the flag is missing.
     */
    public boolean isRead() {
        // Unboxing happens only after the null check, so a missing flag gives false instead of a
        // NullPointerException.
        return mIsRead != null && mIsRead;
    }
}
