package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A generated record document, as Base64 text (a PDF, or HTML when asked for).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeneratePdfModel implements Serializable {

    /**
     * Base64 text; it has to be decoded before it is written out as a file, and it is null when
     * absent.
     */
    @JsonProperty("FileBase64")
    private String fileBase64;

    public String getFileBase64() {
        return fileBase64;
    }
}
