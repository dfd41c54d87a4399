/*
 * Binds the controls container from a view CameraLayoutBinding has already found. It has only
 * bind, which looks up nine views by id inside the given view, throws a NullPointerException
 * naming the first one missing, and then casts that view to RelativeLayout.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * View binding of uq_scan_camera_ui: the controls over the camera preview and the scan-done state.
 */
public final class CameraUiContainerBinding implements ViewBinding {

  public final RelativeLayout root;

  public final View animationView;

  public final ImageButton btnBack;

  public final ImageButton btnToggleFlash;

  public final View cameraUiContainer;

  public final TextView description;

  /**
   * Typed as GifImageView, so the layout must declare that class for this id. Otherwise the
   * assignment from findViewById throws ClassCastException.
   */
  public final GifImageView imageView;

  public final View scanView;

  public final View successView;

  public final TextView textView;

  public CameraUiContainerBinding(RelativeLayout rootView, View animationView, ImageButton btnBack, ImageButton btnToggleFlash, View cameraUiContainer, TextView description, GifImageView imageView, View scanView, View successView, TextView textView) {
    this.root = rootView;
    this.animationView = animationView;
    this.btnBack = btnBack;
    this.btnToggleFlash = btnToggleFlash;
    this.cameraUiContainer = cameraUiContainer;
    this.description = description;
    this.imageView = imageView;
    this.scanView = scanView;
    this.successView = successView;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static CameraUiContainerBinding bind(View view) {
    int id;
    id = R.id.animationView;
    View animationView = view.findViewById(id);
    if (animationView == null) {
      throw missing(view, id);
    }
    // This lookup is scoped to the controls container, so it does not clash with the btnBack of
    // the review container.
    id = R.id.btnBack;
    ImageButton btnBack = view.findViewById(id);
    if (btnBack == null) {
      throw missing(view, id);
    }
    id = R.id.btnToggleFlash;
    ImageButton btnToggleFlash = view.findViewById(id);
    if (btnToggleFlash == null) {
      throw missing(view, id);
    }
    // View.findViewById checks the view itself first. When the view passed in carries this id, as
    // the one CameraLayoutBinding finds does, this field is the same object as root.
    id = R.id.cameraUiContainer;
    View cameraUiContainer = view.findViewById(id);
    if (cameraUiContainer == null) {
      throw missing(view, id);
    }
    id = R.id.description;
    TextView description = view.findViewById(id);
    if (description == null) {
      throw missing(view, id);
    }
    id = R.id.imageView;
    GifImageView imageView = view.findViewById(id);
    if (imageView == null) {
      throw missing(view, id);
    }
    id = R.id.scanView;
    View scanView = view.findViewById(id);
    if (scanView == null) {
      throw missing(view, id);
    }
    id = R.id.successView;
    View successView = view.findViewById(id);
    if (successView == null) {
      throw missing(view, id);
    }
    id = R.id.textView;
    TextView textView = view.findViewById(id);
    if (textView == null) {
      throw missing(view, id);
    }
    return new CameraUiContainerBinding((RelativeLayout) view, animationView, btnBack, btnToggleFlash, cameraUiContainer, description, imageView, scanView, successView, textView);
  }

  /**
   * The message carries the full resource name of the first missing id.
   */
  private static NullPointerException missing(View view, int id) {
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
