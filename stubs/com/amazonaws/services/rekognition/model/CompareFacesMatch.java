// Stand-in for AWS Rekognition's face match (com.amazonaws.services.rekognition.model): see
// AmazonRekognitionClient.
package com.amazonaws.services.rekognition.model;

public class CompareFacesMatch {
    private final Float similarity;
    private final ComparedFace face;

    /**
     * The SDK's class has setters and with- methods instead of this constructor.
     */
    public CompareFacesMatch(Float similarity, ComparedFace face) {
        this.similarity = similarity;
        this.face = face;
    }

    public Float getSimilarity() {
        return similarity;
    }

    public ComparedFace getFace() {
        return face;
    }
}
