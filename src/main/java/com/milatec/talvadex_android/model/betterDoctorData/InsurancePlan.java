package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * An insurance provider or plan a doctor accepts. The app reads none of its fields; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class InsurancePlan implements Serializable {
}
