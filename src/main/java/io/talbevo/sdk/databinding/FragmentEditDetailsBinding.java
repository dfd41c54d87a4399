package io.talbevo.sdk.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for uq_scan_fragment_edit_details: the document image, the name and country, the container the
 * edit rows are added to, and the confirm and back buttons.
 */
public final class FragmentEditDetailsBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final View btnBack;

  @NonNull
  public final View btnConfirm;

  @NonNull
  public final ViewGroup container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView userCountry;

  @NonNull
  public final TextView username;

  private FragmentEditDetailsBinding(@NonNull View rootView, @NonNull View btnBack, @NonNull View btnConfirm, @NonNull ViewGroup container, @NonNull ImageView image, @NonNull TextView userCountry, @NonNull TextView username) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.container = container;
    this.image = image;
    this.userCountry = userCountry;
    this.username = username;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditDetailsBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.btnBack;
      View btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      View btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.container;
      ViewGroup container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.userCountry;
      TextView userCountry = rootView.findViewById(id);
      if (userCountry == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      return new FragmentEditDetailsBinding(rootView, btnBack, btnConfirm, container, image, userCountry, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
