package com.milatec.talvadex_android.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Body posted to report a finished identity validation, with the ids of the uploaded face and
 * document images when there are any. It is only built after a validation succeeded.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UpdateValidationModel implements Serializable {

    /**
     * Null when no face image was uploaded.
     */
    @JsonProperty("FaceImageId")
    private String faceImageId;

    /**
     * Null when no document image was uploaded.
     */
    @JsonProperty("FrontImageId")
    private String frontImageId;

    /**
     * Always sent as true; the class has no setter for it.
     */
    @JsonProperty("Success")
    private boolean success = true;

    public String getFaceImageId() {
        return faceImageId;
    }

    public void setFaceImageId(String faceImageId) {
        this.faceImageId = faceImageId;
    }

    public String getFrontImageId() {
        return frontImageId;
    }

    public void setFrontImageId(String frontImageId) {
        this.frontImageId = frontImageId;
    }
}
