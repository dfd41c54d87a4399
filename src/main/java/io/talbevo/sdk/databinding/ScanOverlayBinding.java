package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for scan_overlay, the frame and instructions over the camera, and the flip animation shown
 * between the two sides of a card.
 */
public final class ScanOverlayBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView animationImage;

  @NonNull
  public final View animationLayout;

  @NonNull
  public final View scanFrame;

  @NonNull
  public final View scanInstructions;

  private ScanOverlayBinding(@NonNull View rootView, @NonNull ImageView animationImage, @NonNull View animationLayout, @NonNull View scanFrame, @NonNull View scanInstructions) {
    this.rootView = rootView;
    this.animationImage = animationImage;
    this.animationLayout = animationLayout;
    this.scanFrame = scanFrame;
    this.scanInstructions = scanInstructions;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanOverlayBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.animationImage;
      ImageView animationImage = rootView.findViewById(id);
      if (animationImage == null) {
        break missingId;
      }

      id = R.id.animationLayout;
      View animationLayout = rootView.findViewById(id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.scanFrame;
      View scanFrame = rootView.findViewById(id);
      if (scanFrame == null) {
        break missingId;
      }

      id = R.id.scanInstructions;
      View scanInstructions = rootView.findViewById(id);
      if (scanInstructions == null) {
        break missingId;
      }

      return new ScanOverlayBinding(rootView, animationImage, animationLayout, scanFrame, scanInstructions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
