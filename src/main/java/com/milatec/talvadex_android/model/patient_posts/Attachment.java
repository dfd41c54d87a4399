package com.milatec.talvadex_android.model.patient_posts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A file attached to a feed post. The app reads none of its fields; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment implements Serializable {
}
