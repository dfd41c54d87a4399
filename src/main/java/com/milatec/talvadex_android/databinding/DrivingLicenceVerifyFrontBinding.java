/*
 * Declares the typed binding for driving_licence_verify_front. It holds a bindable front-side
 * verification fragment and a scanned flag, along with final references to the icon and text
 * views. The static inflate and bind helpers hand that layout resource to ViewDataBinding and
 * return the binding, which callers fill through the abstract setters. Unlike the back-side
 * binding, it has no licence variable.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyFrontFragment;

public abstract class DrivingLicenceVerifyFrontBinding extends ViewDataBinding {
  @Bindable
  protected DrivingLicenseVerifyFrontFragment mFragment;

  /**
   * Nullable Boolean set through setScanned; getScanned returns it unchanged.
   */
  @Bindable
  protected Boolean mScanned;

  public final ImageView centerIcon;

  public final TextView text;

  /**
   * Keeps the icon and text views resolved from the inflated layout; _localFieldCount sizes the
   * base class's observation slots.
   */
  protected DrivingLicenceVerifyFrontBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView centerIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.text = text;
  }

  public abstract void setFragment(@Nullable DrivingLicenseVerifyFrontFragment fragment);

  @Nullable
  public DrivingLicenseVerifyFrontFragment getFragment() {
    return mFragment;
  }

  public abstract void setScanned(@Nullable Boolean scanned);

  @Nullable
  public Boolean getScanned() {
    return mScanned;
  }

  @NonNull
  public static DrivingLicenceVerifyFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrivingLicenceVerifyFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only if attachToRoot is true.
    return ViewDataBinding.<DrivingLicenceVerifyFrontBinding>inflateInternal(inflater, R.layout.driving_licence_verify_front, root, attachToRoot, component);
  }

  @NonNull
  public static DrivingLicenceVerifyFrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrivingLicenceVerifyFrontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because no parent is given, the inflated view is not attached anywhere.
    return ViewDataBinding.<DrivingLicenceVerifyFrontBinding>inflateInternal(inflater, R.layout.driving_licence_verify_front, null, false, component);
  }

  public static DrivingLicenceVerifyFrontBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrivingLicenceVerifyFrontBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from driving_licence_verify_front.
    return (DrivingLicenceVerifyFrontBinding)bind(component, view, R.layout.driving_licence_verify_front);
  }
}
