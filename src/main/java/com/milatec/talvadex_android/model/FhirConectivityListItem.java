/*
 * One FHIR connection entry that Jackson maps from JSON. It links a patient id, a FHIR resource
 * id, a URL, a user id and a friendly name, and has only plain getters and setters with no logic.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FhirConectivityListItem {

    @JsonProperty("PatientId")
    private String mPatientId;

    @JsonProperty("FhirResourceId")
    private String mFhirResourceId;

    @JsonProperty("Url")
    private String mUrl;

    /**
     * The JSON key on this field differs from the field and accessor names, so look here for the
     * wire name, not at getPersonInformUserId.
     */
    @JsonProperty("MilatecUserId")
    private String mPersonInformUserId;

    @JsonProperty("FriendlyName")
    private String mFriendlyName;

    public String getPatientId() {
        return mPatientId;
    }

    public void setPatientId(String mPatientId) {
        this.mPatientId = mPatientId;
    }

    public String getFhirResourceId() {
        return mFhirResourceId;
    }

    public void setFhirResourceId(String mFhirResourceId) {
        this.mFhirResourceId = mFhirResourceId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getPersonInformUserId() {
        return mPersonInformUserId;
    }

    public void setPersonInformUserId(String mPersonInformUserId) {
        this.mPersonInformUserId = mPersonInformUserId;
    }

    public String getFriendlyName() {
        return mFriendlyName;
    }

    public void setFriendlyName(String mFriendlyName) {
        this.mFriendlyName = mFriendlyName;
    }
}
