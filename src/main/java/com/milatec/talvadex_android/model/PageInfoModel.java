package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Paging block of a list response: the number of pages and whether a next page exists.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageInfoModel implements Serializable {

    /**
     * 0 when the key is absent.
     */
    @JsonProperty("TotalPages")
    private int mTotalPages;

    /**
     * False when the key is absent, so callers that page on this stop after the current page.
     */
    @JsonProperty("NextButton")
    private boolean mNextButton;

    public int getTotalPages() {
        return mTotalPages;
    }

    public boolean isNextButton() {
        return mNextButton;
    }
}
