package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Vital-signs record; it carries only the base record fields. Unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordVitalsModel extends RecordResultModel implements Serializable {
}
