/*
 * Empty serializable type; Jackson skips all JSON keys, so any JSON object maps onto it.
 */
package com.milatec.talvadex_android.model.hospitals;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown=true)
public class GorillaItem implements Serializable {

}
