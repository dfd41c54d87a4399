/*
 * Abstract binding for the bottom_dialog_language layout. It exposes the layoutEn view and a
 * bindable LanguageBottomDialog variable, and leaves setFragment to a subclass. Every static
 * factory ends in ViewDataBinding.inflateInternal or bind with this layout id. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent().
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
import com.milatec.talvadex_android.ui.dialog.LanguageBottomDialog;

public abstract class BottomDialogLanguageBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEn;

  /**
   * Protected so the subclass setter can store it directly; it stays null until setFragment is
   * called, and getFragment returns it as is.
   */
  @Bindable
  protected LanguageBottomDialog mFragment;

  protected BottomDialogLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEn = layoutEn;
  }

  /**
   * The implementation must store the value in mFragment and schedule a rebind so that click
   * handlers see the new dialog.
   */
  public abstract void setFragment(@Nullable LanguageBottomDialog fragment);

  @Nullable
  public LanguageBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomDialogLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BottomDialogLanguageBinding)ViewDataBinding.<BottomDialogLanguageBinding>inflateInternal(inflater, R.layout.bottom_dialog_language, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomDialogLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with attachToRoot false, so the returned root view is detached and must
    // be added by the caller.
    return (BottomDialogLanguageBinding)ViewDataBinding.<BottomDialogLanguageBinding>inflateInternal(inflater, R.layout.bottom_dialog_language, null, false, component);
  }

  @NonNull
  public static BottomDialogLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout instead of inflating a new one; the result is
    // cast to this type.
    return (BottomDialogLanguageBinding)bind(component, view, R.layout.bottom_dialog_language);
  }
}
