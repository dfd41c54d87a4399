/*
 * Two constructors each fill a different set of fields and set every other one to null, so a
 * caller must know which path built the instance before using a field. Only inflate() uses the
 * private constructor.
 */
package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

import pl.droidsonroids.gif.GifImageView;

/**
 * Result screen binding. The constructor also receives the results layout, help image, intro
 * button, loader container, toolbar and upload intro text, but does not keep them. inflate() binds
 * the passport reading screen (uq_read_activity_passport): its help, the five progress bars and
 * the error and success views; the result screen's views are null there.
 */
public final class ScanResultBinding implements ViewBinding {

  public final ImageView backImage;

  public final FrameLayout buttonsLayout;

  public final ImageView closeImage;

  public final ImageView faceImage;

  public final FrameLayout footer;

  public final ImageView frontImage;

  public final HelpPageBinding helpPage;

  public final GifImageView loaderGif;

  public final FrameLayout loaderLayout;

  public final ImageView logoImage;

  public final FrameLayout root;

  public final ImageView bar1;

  public final ImageView bar2;

  public final ImageView bar3;

  public final ImageView bar4;

  public final ImageView bar5;

  public final View rootHelp;

  public final HelpPageBinding helpLayout;

  public final View progressView;

  public final View errorView;

  public final View successView;

  /**
   * Fills the result screen fields; every field that belongs to the passport screen is set to
   * null.
   */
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
    // The fields are final, so each one must be assigned in every constructor, even when unused on
    // this path.
    this.bar1 = this.bar2 = this.bar3 = this.bar4 = this.bar5 = null;
    this.rootHelp = this.progressView = this.errorView = this.successView = null;
    this.helpLayout = null;
  }

  /**
   * bars must hold at least five entries, or indexing throws ArrayIndexOutOfBoundsException; only
   * the first five are read.
   */
  private ScanResultBinding(FrameLayout rootView, View rootHelp, HelpPageBinding helpLayout, View progressView, ImageView[] bars, View errorView, View successView) {
    this.root = rootView;
    this.rootHelp = rootHelp;
    this.helpLayout = helpLayout;
    this.progressView = progressView;
    this.bar1 = bars[0];
    this.bar2 = bars[1];
    this.bar3 = bars[2];
    this.bar4 = bars[3];
    this.bar5 = bars[4];
    this.errorView = errorView;
    this.successView = successView;
    // Mirrors the public constructor: the result screen fields are set to null on this path.
    this.frontImage = this.backImage = this.faceImage = this.logoImage = this.closeImage = null;
    this.loaderGif = null;
    this.loaderLayout = this.buttonsLayout = this.footer = null;
    this.helpPage = null;
  }

  public static ScanResultBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent and not attached; a caller must add the returned root to a window or
    // container.
    View view = inflater.inflate(R.layout.uq_read_activity_passport, null, false);
    // The indices used below depend on this order: 0 is rootHelp, 1 is progressView, 2 to 6 are
    // bar1 to bar5, 7 is errorView and 8 is successView. Inserting an id shifts all later ones.
    int[] ids = {R.id.rootHelp, R.id.progressView, R.id.bar1, R.id.bar2, R.id.bar3, R.id.bar4, R.id.bar5, R.id.errorView, R.id.successView};
    View[] views = new View[ids.length];
    // Stops at the first missing id and names it, so with bar3 missing the later ids are never
    // looked up.
    for (int i = 0; i < ids.length; i++) {
      views[i] = view.findViewById(ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
      }
    }
    // Each bar must be an ImageView in the layout, or this cast throws ClassCastException.
    ImageView[] bars = {(ImageView) views[2], (ImageView) views[3], (ImageView) views[4], (ImageView) views[5], (ImageView) views[6]};
    // rootHelp is bound again as a help page, so the help views must lie inside it and
    // HelpPageBinding.bind can throw; the root must be a FrameLayout.
    return new ScanResultBinding((FrameLayout) view, views[0], HelpPageBinding.bind(views[0]), views[1], bars, views[7], views[8]);
  }

  @Override
  public View getRoot() {
    return root;
  }
}
