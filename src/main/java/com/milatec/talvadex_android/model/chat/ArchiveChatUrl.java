/*
 * Holds a single URL read from the JSON key Url, ignoring unknown keys; it is Serializable with no
 * extra members.
 */
package com.milatec.talvadex_android.model.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ArchiveChatUrl implements Serializable{

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    @JsonProperty("Url")
    private String mUrl;
}
