// Stand-in for AWS Rekognition's comparison request (com.amazonaws.services.rekognition.model): see
// AmazonRekognitionClient.
package com.amazonaws.services.rekognition.model;

/**
 * Unlike the SDK class, only the with- methods set values here; there are no plain setters.
 */
public class CompareFacesRequest {
    private Image sourceImage;
    private Image targetImage;
    private Float similarityThreshold;

    public CompareFacesRequest withSourceImage(Image sourceImage) {
        this.sourceImage = sourceImage;
        return this;
    }

    public CompareFacesRequest withTargetImage(Image targetImage) {
        this.targetImage = targetImage;
        return this;
    }

    public CompareFacesRequest withSimilarityThreshold(Float similarityThreshold) {
        this.similarityThreshold = similarityThreshold;
        return this;
    }

    public Image getSourceImage() {
        return sourceImage;
    }

    public Image getTargetImage() {
        return targetImage;
    }

    public Float getSimilarityThreshold() {
        return similarityThreshold;
    }
}
