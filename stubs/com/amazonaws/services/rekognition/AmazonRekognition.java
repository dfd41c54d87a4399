// Stand-in for AWS Rekognition's client interface (com.amazonaws.services.rekognition): see
// AmazonRekognitionClient.
package com.amazonaws.services.rekognition;

import com.amazonaws.services.rekognition.model.CompareFacesRequest;
import com.amazonaws.services.rekognition.model.CompareFacesResult;

public interface AmazonRekognition {
    CompareFacesResult compareFaces(CompareFacesRequest request);
}
