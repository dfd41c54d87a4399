/*
 * Declares the base binding of bottom_dialog_upload_menu, which has no typed view fields and one
 * bindable variable, the fragment that its rows call. The static inflate and bind methods pass
 * R.layout.bottom_dialog_upload_menu to ViewDataBinding and return the binding built for it. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog;

/**
 * Binding for the upload menu; it holds the fragment that its rows call.
 */
public abstract class BottomDialogUploadMenuBinding extends ViewDataBinding {
  /**
   * Returned by getFragment; it is null until the fragment is set.
   */
  @Bindable
  protected UploadMenuBottomDialog mFragment;

  /**
   * Takes no views, so callers of this type see no view fields and only the fragment variable.
   */
  protected BottomDialogUploadMenuBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract, so the effect of setting the fragment is decided by the concrete subclass.
   */
  public abstract void setFragment(@Nullable UploadMenuBottomDialog fragment);

  @Nullable
  public UploadMenuBottomDialog getFragment() {
    return mFragment;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the new view is not added to it.
   */
  @NonNull
  public static BottomDialogUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomDialogUploadMenuBinding>inflateInternal(inflater, R.layout.bottom_dialog_upload_menu, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container supplies layout params for the root element.
   */
  @NonNull
  public static BottomDialogUploadMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogUploadMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomDialogUploadMenuBinding>inflateInternal(inflater, R.layout.bottom_dialog_upload_menu, null, false, component);
  }

  /**
   * For a view already inflated from bottom_dialog_upload_menu; it uses the default component.
   */
  public static BottomDialogUploadMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogUploadMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a bottom_dialog_upload_menu layout.
    return (BottomDialogUploadMenuBinding)bind(component, view, R.layout.bottom_dialog_upload_menu);
  }
}
