/*
 * Envelope that places a ResultModel<T> under "Data" next to the status fields inherited from
 * SimpleResponseModel.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class RootModel2<T> extends SimpleResponseModel implements Serializable {

    @JsonProperty("Data")
    private ResultModel<T> result;

    public ResultModel<T> getResult() {
        return result;
    }

    public void setResult(ResultModel<T> result) {
        this.result = result;
    }
}
