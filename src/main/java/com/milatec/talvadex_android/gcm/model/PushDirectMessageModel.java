/*
 * Jackson binding for a direct-message push payload with one int id read from "DirectMessageId".
 * Unknown keys are ignored, and a missing id reads as zero.
 */
package com.milatec.talvadex_android.gcm.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushDirectMessageModel extends BasePushModel {
    @JsonProperty("DirectMessageId")
    private int mDirectMessageId;

    public int getDirectMessageId() {
        return mDirectMessageId;
    }

}
