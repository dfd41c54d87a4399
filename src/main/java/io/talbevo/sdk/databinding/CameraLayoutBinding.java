package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for camera_layout: the camera preview with its background, and the included scanning
 * controls, review and overlay.
 */
public final class CameraLayoutBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View animationBackground;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final CameraReviewContainerBinding cameraReviewContainer;

  @NonNull
  public final CameraUiContainerBinding cameraUiContainer;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ScanOverlayBinding scanOverlay;

  private CameraLayoutBinding(@NonNull View rootView, @NonNull View animationBackground, @NonNull ImageView backgroundImage, @NonNull CameraReviewContainerBinding cameraReviewContainer, @NonNull CameraUiContainerBinding cameraUiContainer, @NonNull PreviewView previewView, @NonNull ScanOverlayBinding scanOverlay) {
    this.rootView = rootView;
    this.animationBackground = animationBackground;
    this.backgroundImage = backgroundImage;
    this.cameraReviewContainer = cameraReviewContainer;
    this.cameraUiContainer = cameraUiContainer;
    this.previewView = previewView;
    this.scanOverlay = scanOverlay;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.animationBackground;
      View animationBackground = rootView.findViewById(id);
      if (animationBackground == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.cameraReviewContainer;
      View cameraReviewContainer = rootView.findViewById(id);
      if (cameraReviewContainer == null) {
        break missingId;
      }
      CameraReviewContainerBinding binding_cameraReviewContainer = CameraReviewContainerBinding.bind(cameraReviewContainer);

      id = R.id.cameraUiContainer;
      View cameraUiContainer = rootView.findViewById(id);
      if (cameraUiContainer == null) {
        break missingId;
      }
      CameraUiContainerBinding binding_cameraUiContainer = CameraUiContainerBinding.bind(cameraUiContainer);

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.scanOverlay;
      View scanOverlay = rootView.findViewById(id);
      if (scanOverlay == null) {
        break missingId;
      }
      ScanOverlayBinding binding_scanOverlay = ScanOverlayBinding.bind(scanOverlay);

      return new CameraLayoutBinding(rootView, animationBackground, backgroundImage, binding_cameraReviewContainer, binding_cameraUiContainer, previewView, binding_scanOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
