/*
 * Turns chat attachment JSON into a ChatAttachment by reading the Type field and deserializing
 * Body into the matching class. It is the reading side of ChatAttachment.getJson, which writes the
 * same two keys.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.milatec.talvadex_android.model.CcdaModel;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

import java.io.IOException;

public class ChatAttachmentParser extends StdDeserializer<ChatAttachment> {

    /**
     * Jackson needs a no-argument constructor to create a deserializer named by class; passing
     * null leaves the handled type unset.
     */
    public ChatAttachmentParser() {
        this(null);
    }

    protected ChatAttachmentParser(final Class<?> vc) {
        super(vc);
    }

    @Override
    public ChatAttachment deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
        final ChatAttachment chatAttachment = new ChatAttachment();
        // Get the Node
        final JsonNode node = jp.getCodec().readTree(jp);

        final JsonNode attachmentBody = node.get("Body");
        // A missing Body or Type yields null rather than an empty attachment, so callers get no
        // value for this node.
        if (attachmentBody == null) return null;

        final JsonNode attachmentType = node.get("Type");

        if (attachmentType == null) return null;

        final String stringAttachmentType = attachmentType.textValue();
        chatAttachment.setType(stringAttachmentType);

        // Types match case-insensitively: IMAGE, RECORD, CCDAFILE, PDF and ZOOM each map to one
        // body class. Any other type returns the attachment with its type set and no body.
        if (stringAttachmentType.equalsIgnoreCase("IMAGE")) {
            final ObjectMapper mapper = new ObjectMapper();
            // The Body node is turned back into text and read by a separate default ObjectMapper,
            // so the settings of the outer mapper do not apply to it.
            final FileAttachment fileAttachment = mapper.readValue(attachmentBody.toString(), FileAttachment.class);

            chatAttachment.setAttachmentBody(fileAttachment);
        } else if (stringAttachmentType.equalsIgnoreCase("RECORD")) {
            final ObjectMapper mapper = new ObjectMapper();
            final RecordResult3Model recordResult3Model = mapper.readValue(attachmentBody.toString(), RecordResult3Model.class);

            chatAttachment.setAttachmentBody(recordResult3Model);
        }else if (stringAttachmentType.equalsIgnoreCase("CCDAFILE")) {
            final ObjectMapper mapper = new ObjectMapper();
            final CcdaModel recordResult3Model = mapper.readValue(attachmentBody.toString(), CcdaModel.class);

            chatAttachment.setAttachmentBody(recordResult3Model);
        }else if (stringAttachmentType.equalsIgnoreCase("PDF")) {
            final ObjectMapper mapper = new ObjectMapper();
            final PdfAttachment pdfAttachment = mapper.readValue(attachmentBody.toString(), PdfAttachment.class);

            chatAttachment.setAttachmentBody(pdfAttachment);
        } else if (stringAttachmentType.equalsIgnoreCase("ZOOM")) {
            final ObjectMapper mapper = new ObjectMapper();
            final ZoomAttachment zoomAttachment = mapper.readValue(attachmentBody.toString(), ZoomAttachment.class);
            chatAttachment.setAttachmentBody(zoomAttachment);
        }

        return chatAttachment;
    }
}
