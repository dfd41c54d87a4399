// Stand-in for AWS Rekognition's compared face (com.amazonaws.services.rekognition.model): see
// AmazonRekognitionClient.
package com.amazonaws.services.rekognition.model;

/**
 * Lacks the landmarks, pose and quality of the SDK's face.
 */
public class ComparedFace {
    private final BoundingBox boundingBox;
    private final Float confidence;

    public ComparedFace(BoundingBox boundingBox, Float confidence) {
        this.boundingBox = boundingBox;
        this.confidence = confidence;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }

    public Float getConfidence() {
        return confidence;
    }
}
