/*
 * bind() checks the views of one help page inside a FrameLayout: a help button, a description, a
 * GIF image, a page number and a title. ScanResultBinding.inflate calls it on its rootHelp view,
 * so a missing help view there also stops that screen's binding.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

import pl.droidsonroids.gif.GifImageView;

public final class HelpPageBinding implements ViewBinding {

  public final TextView descriptionText;

  public final TextView helpButton;

  public final GifImageView pageImage;

  public final TextView pageNumber;

  public final FrameLayout root;

  public final TextView titleText;

  public HelpPageBinding(FrameLayout rootView, TextView helpButton, TextView descriptionText, GifImageView pageImage, TextView pageNumber, TextView titleText) {
    this.root = rootView;
    this.helpButton = helpButton;
    this.descriptionText = descriptionText;
    this.pageImage = pageImage;
    this.pageNumber = pageNumber;
    this.titleText = titleText;
  }

  public static HelpPageBinding bind(View view) {
    // Lookups run in a fixed order and id tracks the current one; if btnHelp, description and
    // image exist but page_number does not, the exception names page_number and title is never
    // checked.
    int id = R.id.btnHelp;
    TextView helpButton = view.findViewById(id);
    if (helpButton != null) {
      id = R.id.description;
      TextView descriptionText = view.findViewById(id);
      if (descriptionText != null) {
        id = R.id.image;
        GifImageView pageImage = view.findViewById(id);
        if (pageImage != null) {
          id = R.id.page_number;
          TextView pageNumber = view.findViewById(id);
          if (pageNumber != null) {
            id = R.id.title;
            TextView titleText = view.findViewById(id);
            if (titleText != null) {
              // The binding is built only after all five views are found; the view itself must be
              // a FrameLayout or the cast throws.
              return new HelpPageBinding((FrameLayout) view, helpButton, descriptionText,
                      pageImage, pageNumber, titleText);
            }
          }
        }
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));}

  @Override
  public View getRoot() {
    return root;
  }
}
