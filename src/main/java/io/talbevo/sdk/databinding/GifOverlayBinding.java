package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

/**
 * The text view passed to the constructor is dropped; only the root and the GIF are kept.
 */
public final class GifOverlayBinding implements ViewBinding {

  public final GifImageView gifImage;

  public final RelativeLayout root;

  public GifOverlayBinding(RelativeLayout rootView, GifImageView gifImage, TextView textInfo) {
    this.root = rootView;
    this.gifImage = gifImage;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
