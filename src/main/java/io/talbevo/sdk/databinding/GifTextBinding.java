/*
 * Holds a GifImageView with title and subtitle TextViews under a RelativeLayout root. With no bind
 * method here, callers pass the views in, and getRoot returns the root as given.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

public final class GifTextBinding implements ViewBinding {

  public final GifImageView gifImageView;

  public final RelativeLayout root;

  public final TextView textSubtitle;

  public final TextView textTitle;

  public GifTextBinding(RelativeLayout rootView, RelativeLayout textInfo, GifImageView gifImageView, TextView textSubtitle, TextView textTitle) {
    this.root = rootView;
    this.gifImageView = gifImageView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
