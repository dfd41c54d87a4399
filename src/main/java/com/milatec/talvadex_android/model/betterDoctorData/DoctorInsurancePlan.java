/*
 * Pairs an insurance provider with a specific plan for one doctor entry. Jackson reads both into
 * the same InsurancePlan type from separate keys and skips unknown keys.
 */
package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DoctorInsurancePlan implements Serializable {
    /**
     * Null when the "insurance_provider" key is absent, so check it before use.
     */
    @JsonProperty("insurance_provider")
    private InsurancePlan mInsuranceProvider;

    @JsonProperty("insurance_plan")
    private InsurancePlan mInsurancePlan;

    public InsurancePlan getInsuranceProvider() {
        return mInsuranceProvider;
    }

    public void setInsuranceProvider(InsurancePlan insuranceProvider) {
        mInsuranceProvider = insuranceProvider;
    }

    public InsurancePlan getInsurancePlan() {
        return mInsurancePlan;
    }

    public void setInsurancePlan(InsurancePlan insurancePlan) {
        mInsurancePlan = insurancePlan;
    }

}
