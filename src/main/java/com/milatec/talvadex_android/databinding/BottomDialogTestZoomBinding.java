/*
 * Binds the test zoom bottom sheet layout, exposing a content container and two text inputs for
 * the meeting number and password, and holding the owning dialog as its bindable variable. The
 * overloads without a component pass the default component to the overloads that take one, and
 * those hand this layout resource to ViewDataBinding. The subclass implements setFragment and
 * connects the layout's buttons to that dialog.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.TestZoomBottomDialog;

public abstract class BottomDialogTestZoomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final TextInputEditText meetingNumber;

  @NonNull
  public final TextInputEditText meetingPassword;

  @Bindable
  protected TestZoomBottomDialog mFragment;

  /**
   * Stores the three views that the subclass found by id, so callers can read the meeting inputs
   * directly.
   */
  protected BottomDialogTestZoomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentBox, TextInputEditText meetingNumber,
      TextInputEditText meetingPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBox = contentBox;
    this.meetingNumber = meetingNumber;
    this.meetingPassword = meetingPassword;
  }

  /**
   * Implemented by the subclass; until it is called, button clicks reach no dialog.
   */
  public abstract void setFragment(@Nullable TestZoomBottomDialog fragment);

  @Nullable
  public TestZoomBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogTestZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves inflation to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogTestZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomDialogTestZoomBinding>inflateInternal(inflater, R.layout.bottom_dialog_test_zoom, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDialogTestZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogTestZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the root itself.
    return ViewDataBinding.<BottomDialogTestZoomBinding>inflateInternal(inflater, R.layout.bottom_dialog_test_zoom, null, false, component);
  }

  public static BottomDialogTestZoomBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogTestZoomBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomDialogTestZoomBinding)bind(component, view, R.layout.bottom_dialog_test_zoom);
  }
}
