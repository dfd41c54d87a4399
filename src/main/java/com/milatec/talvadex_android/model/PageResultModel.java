package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * One page of results: "Data" holds the payload of type T, "PageInfo" the paging block.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageResultModel<T> implements Serializable {

    /**
     * T is erased at runtime. A reader must pass the full generic type, or "Data" comes back as
     * plain maps and lists.
     */
    @JsonProperty("Data")
    private T mData;

    @JsonProperty("PageInfo")
    private PageInfoModel mPageInfo;

    public T getData() {
        return mData;
    }

    public PageInfoModel getPageInfo() {
        return mPageInfo;
    }
}
