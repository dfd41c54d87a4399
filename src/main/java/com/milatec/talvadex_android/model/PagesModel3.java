/*
 * Response envelope in which T is the whole "Data" payload and "PageInfo" sits beside it.
 * Subclasses choose T, usually a List of items. Unlike PagesModel2, paging details live on the
 * envelope and not inside the Data object.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PagesModel3<T> extends SimpleResponseModel implements Serializable {

    @JsonProperty("PageInfo")
    private PageInfoModel mPageInfo;
    @JsonProperty("Data")
    private T result;

    public PageInfoModel getPageInfo() {
        return mPageInfo;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }

    public void setPageInfo(PageInfoModel pageInfoModel){
        mPageInfo = pageInfoModel;
    }
}
