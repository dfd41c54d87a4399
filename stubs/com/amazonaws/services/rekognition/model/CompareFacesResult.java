// Stand-in for AWS Rekognition's comparison result (com.amazonaws.services.rekognition.model): see
// AmazonRekognitionClient. No orientation correction is made, so there is none to report.
package com.amazonaws.services.rekognition.model;

import java.util.ArrayList;
import java.util.List;

public class CompareFacesResult {
    private final List<CompareFacesMatch> faceMatches = new ArrayList<>();
    private final List<ComparedFace> unmatchedFaces = new ArrayList<>();

    public List<CompareFacesMatch> getFaceMatches() {
        return faceMatches;
    }

    public List<ComparedFace> getUnmatchedFaces() {
        return unmatchedFaces;
    }

    public String getSourceImageOrientationCorrection() {
        return null;
    }

    public String getTargetImageOrientationCorrection() {
        return null;
    }
}
