package com.milatec.talvadex_android.model.betterDoctorData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A medical group a doctor is affiliated with. The app reads none of its fields; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupAffiliationItem implements Serializable {
}
