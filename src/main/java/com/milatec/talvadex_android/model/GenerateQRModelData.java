/*
 * Response wrapper holding a single String payload; unknown JSON keys are skipped.
 */
package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties (ignoreUnknown = true)
public class GenerateQRModelData extends SimpleDataModel<String> {

}
