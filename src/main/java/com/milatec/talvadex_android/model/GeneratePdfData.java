/*
 * Wraps a GeneratePdfModel payload through SimpleDataModel and adds two values set on the client,
 * a saved path and an HTML body. Both are marked @JsonIgnore, so they are never read from or
 * written to JSON, and unknown keys are skipped.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.milatec.talvadex_android.model.chat.GeneratePdfModel;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GeneratePdfData extends SimpleDataModel<GeneratePdfModel> {

    @JsonIgnore
    private String savedPath;

    @JsonIgnore
    private String htmlBody;

    @JsonIgnore
    public String getSavedPath() {
        return savedPath;
    }

    @JsonIgnore
    public void setSavedPath(String savedPath) {
        this.savedPath = savedPath;
    }

    @JsonIgnore
    public String getHtmlBody() {
        return htmlBody;
    }

    @JsonIgnore
    public void setHtmlBody(String htmlBody) {
        this.htmlBody = htmlBody;
    }
}
