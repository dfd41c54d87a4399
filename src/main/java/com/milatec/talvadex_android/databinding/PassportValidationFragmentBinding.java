/*
 * Declares the binding for R.layout.passport_validation_fragment. It exposes the action bar, its
 * back button and its title, and holds a PassportValidationFragment as a bindable variable.
 * Instances come from the static inflate and bind methods through ViewDataBinding, and the
 * subclass's setFragment fills mFragment.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.account.PassportValidationFragment;

public abstract class PassportValidationFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout customActionBar;

  @NonNull
  public final TextView title;

  /**
   * Read by getFragment; null until setFragment is called.
   */
  @Bindable
  protected PassportValidationFragment mFragment;

  /**
   * Receives the three views already located and cast by the subclass constructor.
   */
  protected PassportValidationFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, RelativeLayout customActionBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.customActionBar = customActionBar;
    this.title = title;
  }

  /**
   * The implementation only records the fragment; no view expression uses it, so setting it
   * triggers no rebind.
   */
  public abstract void setFragment(@Nullable PassportValidationFragment fragment);

  @Nullable
  public PassportValidationFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static PassportValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params, and attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<PassportValidationFragmentBinding>inflateInternal(inflater, R.layout.passport_validation_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PassportValidationFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PassportValidationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the caller must place the view.
    return ViewDataBinding.<PassportValidationFragmentBinding>inflateInternal(inflater, R.layout.passport_validation_fragment, null, false, component);
  }

  public static PassportValidationFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PassportValidationFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from this layout; the cast expects a binding for that layout
    // id.
    return (PassportValidationFragmentBinding)bind(component, view, R.layout.passport_validation_fragment);
  }
}
