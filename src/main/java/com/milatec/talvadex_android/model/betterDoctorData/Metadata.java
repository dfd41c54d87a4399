/*
 * Carries the "meta" block of a response: error information, paging counters, and request-related
 * details such as ignored query parameters and requested fields. Jackson binds all of it from
 * snake_case keys and skips unknown keys. Each field has a plain getter and setter and no logic.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Metadata implements Serializable {

    @JsonProperty("details")
    private String mDetails;

    /**
     * Primitive: a payload with no "error" key leaves this false, the same as an explicit false.
     */
    @JsonProperty("error")
    private boolean mError;

    @JsonProperty("message")
    private String mMessage;

    /**
     * Missing keys leave these ints at 0, which cannot be told apart from a real 0 error code or
     * status.
     */
    @JsonProperty("error_code")
    private int mErrorCode;

    @JsonProperty("http_status_code")
    private int mHttpStatusCode;

    /**
     * Stays null, not empty, when the key is absent.
     */
    @JsonProperty("ignored_query_parameters")
    private ArrayList<String> mIgnoredQueryParameters;

    @JsonProperty("data_type")
    private String mDataType;

    @JsonProperty("item_type")
    private String mItemType;

    /**
     * Paging values are read straight from "total", "count", "skip" and "limit"; nothing here
     * checks that count fits within limit or that skip is below total.
     */
    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("count")
    private int mCount;

    @JsonProperty("skip")
    private int mSkip;

    @JsonProperty("limit")
    private int mLimit;

    /**
     * Kept as one raw string, not split into a list.
     */
    @JsonProperty("fields_requested")
    private String mFieldsRequested;

    public String getDetails() {
        return mDetails;
    }

    public void setDetails(String details) {
        mDetails = details;
    }

    public boolean isError() {
        return mError;
    }

    public void setError(boolean error) {
        mError = error;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public int getHttpStatusCode() {
        return mHttpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        mHttpStatusCode = httpStatusCode;
    }

    public ArrayList<String> getIgnoredQueryParameters() {
        return mIgnoredQueryParameters;
    }

    public void setIgnoredQueryParameters(ArrayList<String> ignoredQueryParameters) {
        mIgnoredQueryParameters = ignoredQueryParameters;
    }

    public String getDataType() {
        return mDataType;
    }

    public void setDataType(String dataType) {
        mDataType = dataType;
    }

    public String getItemType() {
        return mItemType;
    }

    public void setItemType(String itemType) {
        mItemType = itemType;
    }

    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    public int getSkip() {
        return mSkip;
    }

    public void setSkip(int skip) {
        mSkip = skip;
    }

    public int getLimit() {
        return mLimit;
    }

    public void setLimit(int limit) {
        mLimit = limit;
    }

    public String getFieldsRequested() {
        return mFieldsRequested;
    }

    public void setFieldsRequested(String fieldsRequested) {
        mFieldsRequested = fieldsRequested;
    }
}
