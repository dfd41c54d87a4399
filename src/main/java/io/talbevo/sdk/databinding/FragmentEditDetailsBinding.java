/*
 * Holds direct references to the edit-details screen's views so callers skip repeated lookups.
 * Only bind is offered, so the layout must already be inflated elsewhere; bind finds each required
 * view under the given root, fails on the first absent one, and hands all of them to the
 * constructor, with the root itself kept as the RelativeLayout returned by getRoot.
 */
package io.talbevo.sdk.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * View binding of uq_scan_fragment_edit_details: the face image, holder name and country, and one row per field read from the document.
 */
public final class FragmentEditDetailsBinding implements ViewBinding {

  public final RelativeLayout root;

  public final ImageButton btnBack;

  public final Button btnConfirm;

  public final LinearLayout container;

  public final ImageView image;

  public final TextView userCountry;

  public final TextView username;

  /**
   * Stores the views as given without checking them; bind is the path that guarantees none of them
   * is null.
   */
  public FragmentEditDetailsBinding(RelativeLayout rootView, ImageButton btnBack, Button btnConfirm, LinearLayout container, ImageView image, TextView userCountry, TextView username) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.image = image;
    this.userCountry = userCountry;
    this.username = username;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * Looks the views up in field order and stops at the first missing one, whose resource name the
   * exception carries.
   */
  public static FragmentEditDetailsBinding bind(View view) {
    // One id variable is reused for every lookup, so whichever lookup fails, missing receives the
    // id that was just tried.
    int id;
    id = R.id.btnBack;
    ImageButton btnBack = view.findViewById(id);
    if (btnBack == null) {
      throw missing(view, id);
    }
    id = R.id.btnConfirm;
    Button btnConfirm = view.findViewById(id);
    if (btnConfirm == null) {
      throw missing(view, id);
    }
    id = R.id.container;
    LinearLayout container = view.findViewById(id);
    if (container == null) {
      throw missing(view, id);
    }
    id = R.id.image;
    ImageView image = view.findViewById(id);
    if (image == null) {
      throw missing(view, id);
    }
    id = R.id.userCountry;
    TextView userCountry = view.findViewById(id);
    if (userCountry == null) {
      throw missing(view, id);
    }
    id = R.id.username;
    TextView username = view.findViewById(id);
    if (username == null) {
      throw missing(view, id);
    }
    // The root is cast rather than looked up, so if the view passed to bind is not a
    // RelativeLayout this throws ClassCastException even after all six children were found.
    return new FragmentEditDetailsBinding((RelativeLayout) view, btnBack, btnConfirm, container, image, userCountry, username);
  }

  private static NullPointerException missing(View view, int id) {
    // The message carries the id's resource name, such as the one behind R.id.btnBack, instead of
    // the bare integer, so the failing view is readable in a crash log.
    return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
  }
}
