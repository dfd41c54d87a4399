/*
 * Declares the typed binding for the bottom_dialog_user_agree layout. It holds the terms TextView
 * found in the inflated tree and the dialog fragment that receives the proceed click. The static
 * inflate and bind methods are the entry points, and each resolves through the ViewDataBinding
 * base to the concrete binding for this layout. Callers then hand over the fragment through
 * setFragment so that the proceed click can reach it.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.UserAgreeBottomDialog;

/**
 * Binding for the terms sheet; textView4 holds the terms text with its links.
 */
public abstract class BottomDialogUserAgreeBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the concrete binding looks up by id, so it is never
   * null after construction.
   */
  @NonNull
  public final TextView textView4;

  /**
   * Read only through getFragment here. The subclass's setFragment assigns it and marks it dirty,
   * so writing the field directly would skip both the rebind and the change notice.
   */
  @Bindable
  protected UserAgreeBottomDialog mFragment;

  protected BottomDialogUserAgreeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView4 = textView4;
  }

  /**
   * Abstract so callers can set the variable without knowing the concrete class. A null fragment
   * is allowed and makes the proceed click do nothing.
   */
  public abstract void setFragment(@Nullable UserAgreeBottomDialog fragment);

  @Nullable
  public UserAgreeBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding built for it, cast to
    // this type. The tree is attached to root only when attachToRoot is true.
    return ViewDataBinding.<BottomDialogUserAgreeBinding>inflateInternal(inflater, R.layout.bottom_dialog_user_agree, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogUserAgreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent, so layout params on the root element are not
    // resolved against a parent.
    return ViewDataBinding.<BottomDialogUserAgreeBinding>inflateInternal(inflater, R.layout.bottom_dialog_user_agree, null, false, component);
  }

  public static BottomDialogUserAgreeBinding bind(@NonNull View view) {
    // For a tree that was already inflated without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogUserAgreeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a bottom_dialog_user_agree layout.
    return (BottomDialogUserAgreeBinding)bind(component, view, R.layout.bottom_dialog_user_agree);
  }
}
