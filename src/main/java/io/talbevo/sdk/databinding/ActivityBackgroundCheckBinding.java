package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for activity_background_check: its two buttons.
 */
public final class ActivityBackgroundCheckBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstButton;

  @NonNull
  public final View secondButton;

  private ActivityBackgroundCheckBinding(@NonNull View rootView, @NonNull TextView firstButton, @NonNull View secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_background_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundCheckBinding bind(@NonNull View rootView) {
    // The views are looked up in field order; id names the one being looked up, for the
    // message when it is missing.
    int id;
    missingId: {
      id = R.id.firstButton;
      TextView firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      View secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      return new ActivityBackgroundCheckBinding(rootView, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
