/*
 * Binds the update-app bottom sheet layout, exposing its content container and holding the owning
 * dialog as its one bindable variable. The overloads without a component pass the default
 * component to the overloads that take one, and those hand this layout resource to
 * ViewDataBinding. A subclass implements setFragment, and getFragment returns the stored value,
 * which is null until it is set.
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

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog;

public abstract class BottomDialogUpdateAppBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentBox;

  @Bindable
  protected UpdateAppBottomDialog mFragment;

  /**
   * Stores the container view that the subclass has already looked up.
   */
  protected BottomDialogUpdateAppBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout contentBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBox = contentBox;
  }

  public abstract void setFragment(@Nullable UpdateAppBottomDialog fragment);

  @Nullable
  public UpdateAppBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and leaves inflation to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomDialogUpdateAppBinding>inflateInternal(inflater, R.layout.bottom_dialog_update_app, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogUpdateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller adds the returned root itself.
    return ViewDataBinding.<BottomDialogUpdateAppBinding>inflateInternal(inflater, R.layout.bottom_dialog_update_app, null, false, component);
  }

  public static BottomDialogUpdateAppBinding bind(@NonNull View view) {
    // Wraps an existing view of this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogUpdateAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomDialogUpdateAppBinding)bind(component, view, R.layout.bottom_dialog_update_app);
  }
}
