/*
 * Compares the face in one bitmap against the faces in another with Amazon Rekognition, as a
 * loader that runs off the main thread, and reports whether they match as a SimpleResponseModel.
 * The constructor builds the Rekognition client from Cognito credentials, so the client exists
 * before any load starts. onStartLoading forces loadInBackground, which JPEG-encodes both bitmaps
 * and sends one compare request. Success is set when a returned match scores above 85 similarity.
 * Missing bitmaps and any exception come back as a failed model carrying an error message, not as
 * a thrown exception.
 */
package com.milatec.talvadex_android.loaders;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.loader.content.AsyncTaskLoader;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.rekognition.AmazonRekognition;
import com.amazonaws.services.rekognition.AmazonRekognitionClient;
import com.amazonaws.services.rekognition.model.BoundingBox;
import com.amazonaws.services.rekognition.model.CompareFacesMatch;
import com.amazonaws.services.rekognition.model.CompareFacesRequest;
import com.amazonaws.services.rekognition.model.CompareFacesResult;
import com.amazonaws.services.rekognition.model.ComparedFace;
import com.amazonaws.services.rekognition.model.Image;
import com.milatec.talvadex_android.model.SimpleResponseModel;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.List;

import timber.log.Timber;

public class AWSIDValidationLoader extends AsyncTaskLoader<Object> {

  private static String TAG = "com.milatec.talvadex_android.loaders.AWSIDValidationLoader";

  /**
   * Created once in the constructor and reused by every load of this instance.
   */
  private AmazonRekognition rekognitionClient;

  /**
   * Sent to Rekognition as the source image, whose face is looked for among the faces of target.
   */
  private Bitmap source;

  private Bitmap target;

  public AWSIDValidationLoader(Context context, Bitmap source, Bitmap target) {
    super(context);
    this.source = source;
    this.target = target;

    initConstructor(context);
  }

  /**
   * Builds a caching Cognito credentials provider for an identity pool in the US East 2 region and
   * wraps it in the client. It must run before loadInBackground, because that method uses
   * rekognitionClient without a null check.
   */
  private void initConstructor(Context context){
    // Initialize the Amazon Cognito credentials provider
    CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
        context,
        "YOUR_COGNITO_IDENTITY_POOL_ID", // Identity pool ID
        Regions.US_EAST_2
    );

    rekognitionClient = new AmazonRekognitionClient(credentialsProvider);
  }

  @Override
  public SimpleResponseModel loadInBackground() {

    // Checked before compress is called on either bitmap, so a missing photo yields a failure
    // model and no exception.
    if (source == null || target == null) {
      SimpleResponseModel model = new SimpleResponseModel();
      model.setError("Source and target photos not found");
      model.setSuccess(false);
      return model;
    }

    try {
      ByteArrayOutputStream targetStream = new ByteArrayOutputStream();
      // Quality 100 is the highest JPEG setting. wrap shares the byte array and does not copy it.
      target.compress(Bitmap.CompressFormat.JPEG, 100, targetStream);
      ByteBuffer imageBytes = ByteBuffer.wrap(targetStream.toByteArray());
      Image targetImage = new Image().withBytes(imageBytes);

      ByteArrayOutputStream sourceStream = new ByteArrayOutputStream();
      source.compress(Bitmap.CompressFormat.JPEG, 100, sourceStream);
      imageBytes = ByteBuffer.wrap(sourceStream.toByteArray());
      Image sourceImage = new Image().withBytes(imageBytes);

      CompareFacesRequest request = new CompareFacesRequest()
          .withSourceImage(sourceImage)
          .withTargetImage(targetImage)
          .withSimilarityThreshold(70F);

      CompareFacesResult compareFacesResult = rekognitionClient.compareFaces(request);

      //Show the results of the comparison.

      boolean result = false;
      List<CompareFacesMatch> faceDetails = compareFacesResult.getFaceMatches();
      // The loop stops at the first match above 85. For matches scored 72 and then 90, the first
      // is only logged and the second sets result. An empty list leaves result false. The number
      // logged is the face's detection confidence, not the similarity that decides the outcome.
      for (CompareFacesMatch match: faceDetails){
        ComparedFace face= match.getFace();
        BoundingBox position = face.getBoundingBox();
        Timber.d("loadInBackground: %s", "Face at " + position.getLeft().toString()
            + " " + position.getTop()
            + " matches with " + face.getConfidence().toString()
            + "% confidence.");
        // The test is strict, so a similarity of exactly 85 does not count as a match.
        if (match.getSimilarity() > 85f){
          result = true;
          break;
        }
      }
      // Faces that did not match are only logged and have no effect on the result.
      List<ComparedFace> uncompared = compareFacesResult.getUnmatchedFaces();

      Timber.d("loadInBackground: %s", "There was " + uncompared.size() + " face(s) that did not match");
      Timber.d("loadInBackground: %s", "Source image rotation: " + compareFacesResult.getSourceImageOrientationCorrection());
      Timber.d("loadInBackground: %s", "target image rotation: " + compareFacesResult.getTargetImageOrientationCorrection());

      SimpleResponseModel model = new SimpleResponseModel();
      model.setSuccess(result);
      return model;

    } catch (Exception e) {
      // This catch covers compression, network and service errors alike. getMessage may be null,
      // and the error field then holds null.
      Timber.e(e);
      SimpleResponseModel model = new SimpleResponseModel();
      model.setError(e.getMessage());
      model.setSuccess(false);
      return model;
    }
  }

  @Override
  protected void onStartLoading() {
    super.onStartLoading();
    // Forcing a load on every start reruns the comparison each time the loader starts, without
    // reusing an earlier result.
    forceLoad();
  }
}
