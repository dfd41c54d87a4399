/*
 * Pairs an attachment type string with a typed body and writes both as a JSON object with Body and
 * Type keys, the same keys ChatAttachmentParser reads back. Helper methods test the type and body
 * to tell PDF and image attachments apart.
 */
package com.milatec.talvadex_android.model.chat;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.introspect.VisibilityChecker;
import com.milatec.talvadex_android.helpers.L;
import com.milatec.talvadex_android.helpers.StringUtils;
import com.milatec.talvadex_android.model.BaseAttachment;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Chat Attachment for ChatAttachmentParser.
 */
@SuppressWarnings("WeakerAccess")
public class ChatAttachment extends BaseAttachment implements Serializable {

    /**
     * Create new chat attachments with selected type and model.
     *
     * @param type Attachment type, e.g. IMAGE, RECORD or PDF.
     * @param attachmentModel Can be file model, recordModel or pdf model.
     * @return Chat attachment.
     */
    public static ChatAttachment newInstance(final String type,
                                             @SuppressWarnings("TypeMayBeWeakened") final Object attachmentModel) {
        final ChatAttachment attachment = new ChatAttachment();
        attachment.setType(type);
        attachment.setAttachmentBody(attachmentModel);
        return attachment;
    }

    public String getJson() {
        // A fresh mapper sees only fields, never getters, setters or creators. The body's fields
        // are therefore written even when private, and no values from derived getters are added.
        final ObjectMapper mapper = new ObjectMapper();
        final VisibilityChecker<?> defaultVisibility = mapper.getSerializationConfig()
                .getDefaultVisibilityChecker();

        try {
            mapper.setVisibilityChecker(defaultVisibility
                    .withFieldVisibility(JsonAutoDetect.Visibility.ANY)
                    .withGetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withSetterVisibility(JsonAutoDetect.Visibility.NONE)
                    .withCreatorVisibility(JsonAutoDetect.Visibility.NONE));

            final String body = mapper.writeValueAsString(getAttachmentBody());
            // org.json needs an object here. A null body serializes to null and an array to a
            // list; both throw and end in the null return.
            final JSONObject json = new JSONObject(body);
            final JSONObject attachmentJson = new JSONObject();
            attachmentJson.put("Body", json);
            attachmentJson.put("Type", getType());

            return attachmentJson.toString();
        } catch (@SuppressWarnings("ProhibitedExceptionCaught") Exception e) {
            L.e(e.toString());
        }

        return null;
    }

    /**
     * True only for a PDF type whose body is a PdfAttachment with a non-empty url, so a PDF
     * without a link is not treated as a file.
     */
    public boolean isPdfFile() {
        return StringUtils.equals(getType(), "PDF") && getAttachmentBody() instanceof PdfAttachment
                && !TextUtils.isEmpty(((PdfAttachment)getAttachmentBody()).getUrl());
    }

    public boolean isImagePost() {
        return StringUtils.equals(getType(), "IMAGE");
    }
}
