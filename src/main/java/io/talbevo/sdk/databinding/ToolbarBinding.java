/*
 * bind() checks a toolbar inside a RelativeLayout for a back button, a right-side TextView and a
 * logo image, and exposes the back button and the root.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

public final class ToolbarBinding implements ViewBinding {

  public final ImageButton backButton;

  public final RelativeLayout root;

  public ToolbarBinding(RelativeLayout rootView, ImageButton backButton, TextView rightButton, ImageView logoImage) {
    this.root = rootView;
    this.backButton = backButton;
  }

  public static ToolbarBinding bind(View view) {
    // Lookups run in order with id tracking the current one, so the exception names the first
    // missing view; with btnBack present but btnRight absent, logo is never checked.
    int id = R.id.btnBack;
    ImageButton backButton = view.findViewById(id);
    if (backButton != null) {
      id = R.id.btnRight;
      TextView rightButton = view.findViewById(id);
      if (rightButton != null) {
        id = R.id.logo;
        ImageView logoImage = view.findViewById(id);
        if (logoImage != null) {
          // All three views must exist before the binding is built; the root must be a
          // RelativeLayout or the cast throws.
          return new ToolbarBinding((RelativeLayout) view, backButton, rightButton, logoImage);
        }
      }
    }

    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));}

  @Override
  public View getRoot() {
    return root;
  }
}
