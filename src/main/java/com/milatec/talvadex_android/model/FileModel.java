/*
 * Describes one file or message attachment as Jackson reads it from JSON: content type, name,
 * encoding, body, type codes and links. Fields are filled only through their @JsonProperty
 * annotations because there are no setters, and unknown JSON keys are ignored. Serializable lets
 * the whole object be stored or passed.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileModel implements Serializable {
    @JsonProperty("Url")
    private String url;

    /**
     * Named values for mType; getType returns the raw int without checking it, and a missing Type
     * key leaves 0, which equals TYPE_UNKNOWN.
     */
    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_CCDA = 2;
    public static final int TYPE_IMAGE = 3;
    public static final int TYPE_PDF = 4;

    @JsonProperty("Type")
    private int mType;

    @JsonProperty("TransferEncoding")
    private String mTransferEncoding;

    /**
     * Body kept as text, to be read together with mTransferEncoding; nothing here decodes it.
     */
    @JsonProperty("BodyBytes")
    private String mBodyBytes;

    @JsonProperty("Name")
    private String mName;

    @JsonProperty("ContentType")
    private String mContentType;

    @JsonProperty("ContentDisposition")
    private String mContentDisposition;

    @JsonProperty("ContentDescription")
    private String mContentDescription;

    /**
     * An int separate from mType, with no named values here; it also defaults to 0 when the key is
     * absent.
     */
    @JsonProperty("AttachmentType")
    private int mAttachmentType;

    @JsonProperty("ImageUrl")
    private String mImageUrl;

    @JsonProperty("MessageAttachmentId")
    private String mMessageAttachmentId;

    @JsonProperty("RecordId")
    private String recordId;

    public int getType() {
        return mType;
    }

    public String getTransferEncoding() {
        return mTransferEncoding;
    }

    public String getBodyBytes() {
        return mBodyBytes;
    }

    public String getName() {
        return mName;
    }

    public String getContentType() {
        return mContentType;
    }

    public int getAttachmentType() {
        return mAttachmentType;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getMessageAttachmentId() {
        return mMessageAttachmentId;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getUrl() {
        return url;
    }
}
