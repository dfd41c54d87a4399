package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for camera_review_container, the review of a scan: the cropped image, the face frame, the
 * arrows, and the back, rescan and continue buttons.
 */
public final class CameraReviewContainerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View cameraReviewContainer;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnContinue;

  @NonNull
  public final View btnRescan;

  @NonNull
  public final LinearLayout faceLayout;

  @NonNull
  public final ImageView scanImage;

  private CameraReviewContainerBinding(@NonNull View rootView, @NonNull ImageView arrowDown, @NonNull ImageView arrowUp, @NonNull View btnBack, @NonNull View btnContinue, @NonNull View btnRescan, @NonNull LinearLayout faceLayout, @NonNull ImageView scanImage) {
    this.rootView = rootView;
    this.cameraReviewContainer = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnRescan = btnRescan;
    this.faceLayout = faceLayout;
    this.scanImage = scanImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraReviewContainerBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.arrowDown;
      ImageView arrowDown = rootView.findViewById(id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      ImageView arrowUp = rootView.findViewById(id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      View btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnRescan;
      View btnRescan = rootView.findViewById(id);
      if (btnRescan == null) {
        break missingId;
      }

      id = R.id.faceLayout;
      LinearLayout faceLayout = rootView.findViewById(id);
      if (faceLayout == null) {
        break missingId;
      }

      id = R.id.scanImage;
      ImageView scanImage = rootView.findViewById(id);
      if (scanImage == null) {
        break missingId;
      }

      return new CameraReviewContainerBinding(rootView, arrowDown, arrowUp, btnBack, btnContinue, btnRescan, faceLayout, scanImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
