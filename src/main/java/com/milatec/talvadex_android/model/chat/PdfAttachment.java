/*
 * Adds two string ids, bound from "RecordId" and "BlueButtonDataId", to the inherited file name,
 * URL and MIME type. getUrl and the other inherited accessors work unchanged, including the
 * "Url"/"URL" fallback.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PdfAttachment extends FileAttachment {
    @JsonProperty("RecordId")
    private String recordId;

    @JsonProperty("BlueButtonDataId")
    private String blueButtonDataId;

    public String getBlueButtonDataId() {
        return blueButtonDataId;
    }

    public void setBlueButtonDataId(String blueButtonDataId) {
        this.blueButtonDataId = blueButtonDataId;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }
}
