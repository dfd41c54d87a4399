package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for camera_ui_container, the scanning controls over the camera: back and flash buttons, the
 * scan hint and the success view with its animation.
 */
public final class CameraUiContainerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View cameraUiContainer;

  @NonNull
  public final View animationView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final ImageView btnToggleFlash;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View scanView;

  @NonNull
  public final View successView;

  @NonNull
  public final TextView textView;

  private CameraUiContainerBinding(@NonNull View rootView, @NonNull View animationView, @NonNull View btnBack, @NonNull ImageView btnToggleFlash, @NonNull TextView description, @NonNull ImageView imageView, @NonNull View scanView, @NonNull View successView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.cameraUiContainer = rootView;
    this.animationView = animationView;
    this.btnBack = btnBack;
    this.btnToggleFlash = btnToggleFlash;
    this.description = description;
    this.imageView = imageView;
    this.scanView = scanView;
    this.successView = successView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraUiContainerBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.animationView;
      View animationView = rootView.findViewById(id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnToggleFlash;
      ImageView btnToggleFlash = rootView.findViewById(id);
      if (btnToggleFlash == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.scanView;
      View scanView = rootView.findViewById(id);
      if (scanView == null) {
        break missingId;
      }

      id = R.id.successView;
      View successView = rootView.findViewById(id);
      if (successView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new CameraUiContainerBinding(rootView, animationView, btnBack, btnToggleFlash, description, imageView, scanView, successView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
