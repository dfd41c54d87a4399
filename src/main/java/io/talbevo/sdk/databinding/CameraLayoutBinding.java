/*
 * Binds the camera layout's root, a plain view, an image, the preview and three included
 * sub-layouts. Each sub-layout gets its own binding from that class's bind. bind checks the ids in
 * field order. Either a missing id here or a missing view inside a sub-layout ends the whole bind
 * with a NullPointerException naming the id. inflate works as in the other bindings, and the root
 * is cast to FrameLayout.
 */
package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * View binding of uq_scan_fragment_camera: camera preview with the scan overlay, its controls and the review of a capture.
 */
public final class CameraLayoutBinding implements ViewBinding {

  public final FrameLayout root;

  public final View animationBackground;

  public final ImageView backgroundImage;

  /**
   * This and the other nested binding fields are built by the nested class's bind, not looked up
   * as plain views.
   */
  public final CameraReviewContainerBinding cameraReviewContainer;

  public final CameraUiContainerBinding cameraUiContainer;

  public final PreviewView previewView;

  public final ScanOverlayBinding scanOverlay;

  public CameraLayoutBinding(FrameLayout rootView, View animationBackground, ImageView backgroundImage, CameraReviewContainerBinding cameraReviewContainer, CameraUiContainerBinding cameraUiContainer, PreviewView previewView, ScanOverlayBinding scanOverlay) {
    this.root = rootView;
    this.animationBackground = animationBackground;
    this.backgroundImage = backgroundImage;
    this.cameraReviewContainer = cameraReviewContainer;
    this.cameraUiContainer = cameraUiContainer;
    this.previewView = previewView;
    this.scanOverlay = scanOverlay;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static CameraLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CameraLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.uq_scan_fragment_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static CameraLayoutBinding bind(View view) {
    int id;
    id = R.id.animationBackground;
    View animationBackground = view.findViewById(id);
    if (animationBackground == null) {
      throw missing(view, id);
    }
    id = R.id.backgroundImage;
    ImageView backgroundImage = view.findViewById(id);
    if (backgroundImage == null) {
      throw missing(view, id);
    }
    id = R.id.cameraReviewContainer;
    View cameraReviewContainerView = view.findViewById(id);
    if (cameraReviewContainerView == null) {
      throw missing(view, id);
    }
    // The nested bind searches only inside the included view. Its ids need to be unique within
    // that view, which is how both containers can each hold a btnBack.
    CameraReviewContainerBinding cameraReviewContainer = CameraReviewContainerBinding.bind(cameraReviewContainerView);
    id = R.id.cameraUiContainer;
    View cameraUiContainerView = view.findViewById(id);
    if (cameraUiContainerView == null) {
      throw missing(view, id);
    }
    CameraUiContainerBinding cameraUiContainer = CameraUiContainerBinding.bind(cameraUiContainerView);
    // PreviewView is the CameraX view that shows the camera feed.
    id = R.id.previewView;
    PreviewView previewView = view.findViewById(id);
    if (previewView == null) {
      throw missing(view, id);
    }
    id = R.id.scanOverlay;
    View scanOverlayView = view.findViewById(id);
    if (scanOverlayView == null) {
      throw missing(view, id);
    }
    ScanOverlayBinding scanOverlay = ScanOverlayBinding.bind(scanOverlayView);
    // The cast requires the view passed in to be a FrameLayout root.
    return new CameraLayoutBinding((FrameLayout) view, animationBackground, backgroundImage, cameraReviewContainer, cameraUiContainer, previewView, scanOverlay);
  }

  /**
   * The message carries the full resource name of the first missing id.
   */
  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
