// Stand-in for AWS Rekognition's face box (com.amazonaws.services.rekognition.model), its corner
// in parts of the image's width and height: see AmazonRekognitionClient.
package com.amazonaws.services.rekognition.model;

public class BoundingBox {
    private final Float left;
    private final Float top;

    public BoundingBox(Float left, Float top) {
        this.left = left;
        this.top = top;
    }

    public Float getLeft() {
        return left;
    }

    public Float getTop() {
        return top;
    }
}
