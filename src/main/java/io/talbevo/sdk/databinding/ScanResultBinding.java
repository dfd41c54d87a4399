package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import pl.droidsonroids.gif.GifImageView;

/**
 * Result screen binding. The constructor also receives the results layout, help image, intro
 * button, loader container, toolbar and upload intro text, but does not keep them.
 */
public final class ScanResultBinding implements ViewBinding {

  public final ImageView backImage;

  public final FrameLayout buttonsLayout;

  public final ImageView closeImage;

  public final ImageView faceImage;

  public final FrameLayout footer;

  public final ImageView frontImage;

  /**
   * Nested binding for an included help page, kept as its own binding object.
   */
  public final HelpPageBinding helpPage;

  /**
   * loaderGif and loaderLayout are stored separately, so the animation and its container can be
   * handled on their own.
   */
  public final GifImageView loaderGif;

  public final FrameLayout loaderLayout;

  public final ImageView logoImage;

  public final FrameLayout root;

  public ScanResultBinding(FrameLayout rootView, ImageView frontImage, ImageView backImage, ImageView faceImage, ImageView logoImage, ImageView closeImage, GifImageView loaderGif, FrameLayout loaderLayout, FrameLayout resultsLayout, HelpPageBinding helpPage, ImageView helpPageImage, FrameLayout buttonsLayout, CardView buttonIntroScan, LinearLayout layoutLoader, FrameLayout footer, ToolbarBinding toolbar, TextView uploadIntro) {
    this.root = rootView;
    this.frontImage = frontImage;
    this.backImage = backImage;
    this.faceImage = faceImage;
    this.logoImage = logoImage;
    this.closeImage = closeImage;
    this.loaderGif = loaderGif;
    this.loaderLayout = loaderLayout;
    this.helpPage = helpPage;
    this.buttonsLayout = buttonsLayout;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
