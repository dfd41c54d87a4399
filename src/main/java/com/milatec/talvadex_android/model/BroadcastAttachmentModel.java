package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A file attached to a location broadcast. The app reads none of its fields; unknown keys are skipped.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BroadcastAttachmentModel implements Serializable {
}
