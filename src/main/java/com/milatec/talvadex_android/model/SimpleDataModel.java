package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Response envelope whose "Data" key holds the payload of type T.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SimpleDataModel<T> extends SimpleResponseModel implements Serializable {

    /**
     * T is erased at runtime. A reader must pass the full generic type, or the payload comes back
     * as plain maps and lists.
     */
    @JsonProperty("Data")
    private T result;

    /**
     * Paging of list payloads; absent for single items.
     */
    @JsonProperty("PageInfo")
    private PageInfoModel mPageInfo;

    /**
     * The getter's derived name matches the field's, so Jackson links them and both use
     * "PageInfo".
     */
    public PageInfoModel getmPageInfo() {
        return mPageInfo;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
