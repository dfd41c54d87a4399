// Stand-in for AWS Rekognition's image (com.amazonaws.services.rekognition.model): see
// AmazonRekognitionClient.
package com.amazonaws.services.rekognition.model;

import java.nio.ByteBuffer;

public class Image {
    private ByteBuffer bytes;

    public Image withBytes(ByteBuffer bytes) {
        this.bytes = bytes;
        return this;
    }

    public ByteBuffer getBytes() {
        return bytes;
    }
}
