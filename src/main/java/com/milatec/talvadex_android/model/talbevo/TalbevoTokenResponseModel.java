package com.milatec.talvadex_android.model.talbevo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.milatec.talvadex_android.model.SimpleResponseModel;

/**
 * OAuth client-credentials token reply of the identity service; success is set by the loader
 * from the HTTP status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TalbevoTokenResponseModel extends SimpleResponseModel {

    /**
     * The snake-case key follows the OAuth token reply; it is null when absent.
     */
    @JsonProperty("access_token")
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }
}
