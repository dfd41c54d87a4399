/*
 * Describes an attached file by name, URL and MIME type, bound from JSON by Jackson.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FileAttachment implements Serializable {
    @JsonProperty("FileName")
    private String mFileName;
    @JsonProperty("Url")
    private String mUrl;
    /**
     * The URL can arrive under "Url" or "URL"; each key fills its own field, so either spelling is
     * kept.
     */
    @JsonProperty("URL")
    private String mUrl2;
    @JsonProperty("MimeType")
    private String mMimetype;

    public String getFileName() {
        return mFileName;
    }

    public void setFileName(String mFileName) {
        this.mFileName = mFileName;
    }

    /**
     * Prefers the "Url" value and falls back to "URL" only when the first is null, so an empty
     * "Url" still wins. setUrl writes only mUrl, so a value set there overrides whatever came from
     * "URL".
     */
    public String getUrl() {
        return mUrl == null ? mUrl2 : mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getMimetype() {
        return mMimetype;
    }

    public void setMimetype(String mMimetype) {
        this.mMimetype = mMimetype;
    }
}
