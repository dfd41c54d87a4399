/*
 * Pairs an attachment body of any JSON shape with a type string, read from the keys Body and Type;
 * the constants give type strings callers can compare getType against.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseAttachment implements Serializable {
    public final static String ATTACHMENT_TYPE_RECORD = "RECORD";
    public final static String ATTACHMENT_TYPE_ZOOM = "ZOOM";
    public final static String ATTACHMENT_TYPE_CCDA = "CCDAFILE";
    public final static String ATTACHMENT_TYPE_PDF = "PDF";
    public final static String ATTACHMENT_TYPE_RECORD_PDF = "RECORD_PDF";
    public final static String ATTACHMENT_TYPE_POST_IMAGE = "IMAGE";

    /**
     * Declared as Object, so Jackson fills it with whatever the JSON holds, such as a map, list,
     * string or number, and callers must cast it according to the type.
     */
    @JsonProperty("Body")
    private Object mAttachmentBody;

    @JsonProperty("Type")
    private String mType;

    public Object getAttachmentBody() {
        return mAttachmentBody;
    }

    public void setAttachmentBody(Object attachmentBody) {
        mAttachmentBody = attachmentBody;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        mType = type;
    }
}
