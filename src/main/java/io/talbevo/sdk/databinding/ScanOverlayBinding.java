package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_scan_overlay: the scan frame and its instructions, and the flip animation shown between the two sides.
 */
public final class ScanOverlayBinding implements ViewBinding {

  /**
   * The root of this layout is a FrameLayout, unlike the RelativeLayout roots beside it.
   */
  public final FrameLayout root;

  /**
   * Must be a GifImageView in the layout, or the assignment in bind throws ClassCastException.
   */
  public final GifImageView animationImage;

  public final View animationLayout;

  public final View scanFrame;

  public final View scanInstructions;

  public ScanOverlayBinding(FrameLayout rootView, GifImageView animationImage, View animationLayout, View scanFrame, View scanInstructions) {
    this.root = rootView;
    this.animationImage = animationImage;
    this.animationLayout = animationLayout;
    this.scanFrame = scanFrame;
    this.scanInstructions = scanInstructions;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static ScanOverlayBinding bind(View view) {
    int id;
    id = R.id.animationImage;
    GifImageView animationImage = view.findViewById(id);
    if (animationImage == null) {
      throw missing(view, id);
    }
    id = R.id.animationLayout;
    View animationLayout = view.findViewById(id);
    if (animationLayout == null) {
      throw missing(view, id);
    }
    id = R.id.scanFrame;
    View scanFrame = view.findViewById(id);
    if (scanFrame == null) {
      throw missing(view, id);
    }
    id = R.id.scanInstructions;
    View scanInstructions = view.findViewById(id);
    if (scanInstructions == null) {
      throw missing(view, id);
    }
    // The root cast is checked last, after all four views were found.
    return new ScanOverlayBinding((FrameLayout) view, animationImage, animationLayout, scanFrame, scanInstructions);
  }

  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
