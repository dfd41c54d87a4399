package com.milatec.talvadex_android.model.recordsData;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A start and end date range of a record. The app reads none of its fields; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordDateRange implements Serializable {
}
