/*
 * Binds the review container from a view CameraLayoutBinding has already found. It has no inflate
 * method. bind looks up eight views by id inside the given view, throwing on the first one
 * missing, then casts that view to RelativeLayout.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * View binding of uq_scan_camera_review: review of a captured document side, with rescan and continue.
 */
public final class CameraReviewContainerBinding implements ViewBinding {

  public final RelativeLayout root;

  public final ImageView arrowDown;

  public final ImageView arrowUp;

  public final ImageButton btnBack;

  public final Button btnContinue;

  public final Button btnRescan;

  /**
   * View.findViewById checks the view itself first. When bind receives the view
   * CameraLayoutBinding found by this same id, this field is therefore that view, the same object
   * as root.
   */
  public final View cameraReviewContainer;

  public final LinearLayout faceLayout;

  public final ImageView scanImage;

  public CameraReviewContainerBinding(RelativeLayout rootView, ImageView arrowDown, ImageView arrowUp, ImageButton btnBack, Button btnContinue, Button btnRescan, View cameraReviewContainer, LinearLayout faceLayout, ImageView scanImage) {
    this.root = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnRescan = btnRescan;
    this.cameraReviewContainer = cameraReviewContainer;
    this.faceLayout = faceLayout;
    this.scanImage = scanImage;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static CameraReviewContainerBinding bind(View view) {
    int id;
    id = R.id.arrowDown;
    ImageView arrowDown = view.findViewById(id);
    if (arrowDown == null) {
      throw missing(view, id);
    }
    id = R.id.arrowUp;
    ImageView arrowUp = view.findViewById(id);
    if (arrowUp == null) {
      throw missing(view, id);
    }
    // This lookup is scoped to the review container, so it finds this container's btnBack and not
    // the one in the camera UI container.
    id = R.id.btnBack;
    ImageButton btnBack = view.findViewById(id);
    if (btnBack == null) {
      throw missing(view, id);
    }
    id = R.id.btnContinue;
    Button btnContinue = view.findViewById(id);
    if (btnContinue == null) {
      throw missing(view, id);
    }
    id = R.id.btnRescan;
    Button btnRescan = view.findViewById(id);
    if (btnRescan == null) {
      throw missing(view, id);
    }
    id = R.id.cameraReviewContainer;
    View cameraReviewContainer = view.findViewById(id);
    if (cameraReviewContainer == null) {
      throw missing(view, id);
    }
    id = R.id.faceLayout;
    LinearLayout faceLayout = view.findViewById(id);
    if (faceLayout == null) {
      throw missing(view, id);
    }
    id = R.id.scanImage;
    ImageView scanImage = view.findViewById(id);
    if (scanImage == null) {
      throw missing(view, id);
    }
    // The view passed in must be a RelativeLayout, or the cast throws.
    return new CameraReviewContainerBinding((RelativeLayout) view, arrowDown, arrowUp, btnBack, btnContinue, btnRescan, cameraReviewContainer, faceLayout, scanImage);
  }

  /**
   * The message carries the full resource name of the first missing id.
   */
  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
