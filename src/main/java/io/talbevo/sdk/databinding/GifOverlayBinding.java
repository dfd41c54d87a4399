/*
 * bind() binds views inside an existing view rather than inflating one: it finds the GIF view and
 * message text, and the view passed in becomes the root.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Progress overlay: an animated GIF over a message.
 */
public final class GifOverlayBinding implements ViewBinding {

  public final GifImageView gifImage;

  public final RelativeLayout root;

  public final TextView tvMessage;

  public GifOverlayBinding(RelativeLayout rootView, GifImageView gifImage, TextView textInfo) {
    this.root = rootView;
    this.gifImage = gifImage;
    this.tvMessage = textInfo;
  }

  public static GifOverlayBinding bind(View view) {
    // id is reassigned before each lookup, so the exception names the first missing view; if
    // gifImage exists but tvMessage does not, the message names tvMessage.
    int id = R.id.gifImage;
    GifImageView gifImage = view.findViewById(id);
    if (gifImage != null) {
      id = R.id.tvMessage;
      TextView textInfo = view.findViewById(id);
      if (textInfo != null) {
        // The view passed to bind must itself be a RelativeLayout, or this cast throws
        // ClassCastException.
        return new GifOverlayBinding((RelativeLayout) view, gifImage, textInfo);
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }

  @Override
  public View getRoot() {
    return root;
  }
}
