/*
 * Holds an organization's identifiers and name plus a nested address, which Jackson reads from
 * JSON while skipping unknown keys. The three string fields start empty, so absent keys yield
 * empty strings, while Address stays null when absent.
 */
package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class RecordLocationModel implements Serializable {
    /**
     * Read from the $id key; unlike the id in the address model, this one has a getter and a
     * setter.
     */
    @JsonProperty("$id")
    private String mId = "";
    @JsonProperty("CcdaOrganizationId")
    private String mCcdaOrganizationId = "";
    @JsonProperty("Organization")
    private String mOrganization = "";
    @JsonProperty("Address")
    private RecordAddressModel mAddress;

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getCcdaOrganizationId() {
        return mCcdaOrganizationId;
    }

    public void setCcdaOrganizationId(String mCcdaOrganizationId) {
        this.mCcdaOrganizationId = mCcdaOrganizationId;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public void setOrganization(String mOrganization) {
        this.mOrganization = mOrganization;
    }

    public RecordAddressModel getAddress() {
        return mAddress;
    }

    public void setAddress(RecordAddressModel mAddress) {
        this.mAddress = mAddress;
    }
}
