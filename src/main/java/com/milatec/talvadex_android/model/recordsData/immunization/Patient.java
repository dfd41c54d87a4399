/*
 * Binds a patient's JSON "id" to mReference. The ID type code and assigning authority are filled
 * from JSON but have no accessors here.
 */
package com.milatec.talvadex_android.model.recordsData.immunization;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Patient implements Serializable {

    @JsonProperty("id")
    private String mReference;

    @JsonProperty("id_type_code")
    private String mIdTypeCode;

    @JsonProperty("assigning_authority")
    private String mAssigningAuthority;


    public String getReference() {
        return mReference;
    }

    public void setReference(String reference) {
        this.mReference = reference;
    }
}
