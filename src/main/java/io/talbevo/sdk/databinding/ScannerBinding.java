/*
 * Holds the views of a scanner screen under a ConstraintLayout root: a camera layout, start and
 * end images, an overlay with top and bottom texts, a text layout, a surface layout and two GIF
 * animations. There is no bind method, so every view comes from the caller and none is checked for
 * null.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.scanner.view.custom.ScanAreaImageView;

import pl.droidsonroids.gif.GifImageView;

public final class ScannerBinding implements ViewBinding {

  public final ConstraintLayout root;

  public final ConstraintLayout cameraLayout;

  public final ImageView startImage;

  public final ImageView endImage;

  public final ConstraintLayout overlay;

  public final TextView topText;

  public final GifImageView scanAnimation;

  public final ConstraintLayout overlayTextLayout;

  public final ConstraintLayout surfaceLayout;

  public final TextView bottomText;

  public final GifImageView loaderAnimation;

  /**
   * Each kept argument is stored unchanged; scanAnimation and loaderAnimation come from the
   * pl.droidsonroids.gif library, which plays animated GIFs in an ImageView.
   */
  public ScannerBinding(ConstraintLayout rootView, ConstraintLayout cameraLayout, ImageView startImage, ImageView endImage, ConstraintLayout overlay, TextView topText, Guideline guidelineTop, Guideline guidelineStart, Guideline guidelineEnd, GifImageView scanAnimation, ScanAreaImageView scannerView, ConstraintLayout overlayTextLayout, ConstraintLayout surfaceLayout, TextView bottomText, GifImageView loaderAnimation, TextView qualityErr, TextView instructionText) {
    this.root = rootView;
    this.cameraLayout = cameraLayout;
    this.startImage = startImage;
    this.endImage = endImage;
    this.overlay = overlay;
    this.topText = topText;
    this.scanAnimation = scanAnimation;
    this.overlayTextLayout = overlayTextLayout;
    this.surfaceLayout = surfaceLayout;
    this.bottomText = bottomText;
    this.loaderAnimation = loaderAnimation;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
