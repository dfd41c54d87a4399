/*
 * Serializable base for push payloads; Jackson writes the private "Type" field directly, since it
 * has no accessors.
 */
package com.milatec.talvadex_android.gcm.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class BasePushModel implements Serializable {
    @JsonProperty("Type")
    private String mType;

}
