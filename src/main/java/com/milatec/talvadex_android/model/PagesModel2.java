/*
 * Response envelope for paged lists: the JSON "Data" object becomes a PageResultModel holding a
 * List<T>. The success, error and stack-trace fields come from SimpleResponseModel. Callers choose
 * T through a subclass.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PagesModel2<T> extends SimpleResponseModel implements Serializable {

    @JsonProperty("Data")
    private PageResultModel<List<T>> result;

    public PageResultModel<List<T>> getResult() {
        return result;
    }

    public void setResult(PageResultModel<List<T>> result) {
        this.result = result;
    }
}
