// Stand-in for AWS Rekognition's face comparison (aws-android-sdk-rekognition, a remote service;
// no registry serves the Android client): a plain client that computes the comparison here, from
// the two images it gets. It finds no faces: each image counts as one face filling it. The two are
// scaled down to 16 x 16 grey levels and correlated; the similarity is that correlation in percent
// (100 for the same picture). At or above the request's threshold the target is a match, found
// with full confidence; below it, the target's face is unmatched.
package com.amazonaws.services.rekognition;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.services.rekognition.model.BoundingBox;
import com.amazonaws.services.rekognition.model.CompareFacesMatch;
import com.amazonaws.services.rekognition.model.CompareFacesRequest;
import com.amazonaws.services.rekognition.model.CompareFacesResult;
import com.amazonaws.services.rekognition.model.ComparedFace;
import com.amazonaws.services.rekognition.model.Image;

import java.nio.ByteBuffer;

public class AmazonRekognitionClient implements AmazonRekognition {
    private static final int SIDE = 16;

    /**
     * Credentials go unused: nothing is sent, where the SDK client signs each service call with
     * them.
     */
    public AmazonRekognitionClient(AWSCredentialsProvider credentialsProvider) {
    }

    @Override
    public CompareFacesResult compareFaces(CompareFacesRequest request) {
        float[] source = greys(request.getSourceImage());
        float[] target = greys(request.getTargetImage());
        float similarity = 100f * Math.max(0f, correlation(source, target));
        // One corner box at confidence 100 for any image, where the service reports each face it
        // detects.
        ComparedFace face = new ComparedFace(new BoundingBox(0f, 0f), 100f);
        CompareFacesResult result = new CompareFacesResult();
        Float threshold = request.getSimilarityThreshold();
        if (similarity >= (threshold == null ? 80f : threshold)) {
            result.getFaceMatches().add(new CompareFacesMatch(similarity, face));
        } else {
            result.getUnmatchedFaces().add(face);
        }
        return result;
    }

    private static float[] greys(Image image) {
        ByteBuffer buffer = image == null ? null : image.getBytes();
        if (buffer == null) throw new AmazonClientException("No image bytes in the request");
        byte[] bytes = new byte[buffer.remaining()];
        buffer.duplicate().get(bytes);
        Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (decoded == null) throw new AmazonClientException("The image could not be decoded");
        Bitmap small = Bitmap.createScaledBitmap(decoded, SIDE, SIDE, true);
        float[] greys = new float[SIDE * SIDE];
        for (int i = 0; i < greys.length; i++) {
            int pixel = small.getPixel(i % SIDE, i / SIDE);
            greys[i] = 0.299f * Color.red(pixel) + 0.587f * Color.green(pixel) + 0.114f * Color.blue(pixel);
        }
        return greys;
    }

    /** Pearson correlation; two even images correlate when their grey is the same. */
    private static float correlation(float[] a, float[] b) {
        float meanA = 0, meanB = 0;
        for (int i = 0; i < a.length; i++) {
            meanA += a[i] / a.length;
            meanB += b[i] / b.length;
        }
        double ab = 0, aa = 0, bb = 0;
        for (int i = 0; i < a.length; i++) {
            ab += (a[i] - meanA) * (b[i] - meanB);
            aa += (a[i] - meanA) * (a[i] - meanA);
            bb += (b[i] - meanB) * (b[i] - meanB);
        }
        if (aa < 1e-3 || bb < 1e-3) return aa < 1e-3 && bb < 1e-3 && Math.abs(meanA - meanB) < 8 ? 1f : 0f;
        return (float) (ab / Math.sqrt(aa * bb));
    }
}
