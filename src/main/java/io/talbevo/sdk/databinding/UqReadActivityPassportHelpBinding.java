package io.talbevo.sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import io.talbevo.sdk.R;

/**
 * Binding for uq_read_activity_passport_help; the fragment finds the pager and back button itself.
 */
public final class UqReadActivityPassportHelpBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  private UqReadActivityPassportHelpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UqReadActivityPassportHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UqReadActivityPassportHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.uq_read_activity_passport_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UqReadActivityPassportHelpBinding bind(@NonNull View rootView) {
    return new UqReadActivityPassportHelpBinding(rootView);
  }
}
