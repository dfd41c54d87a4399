/*
 * Declares the typed binding for driving_licence_verify_back. It holds three bindable variables:
 * the back-side verification fragment, a scanned flag and a DriverLicense. It also keeps final
 * references to the layout's icon and text views. The static inflate and bind helpers pass that
 * layout resource to ViewDataBinding and return the binding, and the values are then supplied
 * through the abstract setters.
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
import com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyBackFragment;
import com.talvadex.idvalidation.model.DriverLicense;

public abstract class DrivingLicenceVerifyBackBinding extends ViewDataBinding {
  @Bindable
  protected DrivingLicenseVerifyBackFragment mFragment;

  /**
   * Nullable Boolean; the subclass treats null like false when it picks the button text and
   * background.
   */
  @Bindable
  protected Boolean mScanned;

  /**
   * Holds whatever setLicense stored; the getter returns that reference unchanged.
   */
  @Bindable
  protected DriverLicense mLicense;

  public final ImageView centerIcon;

  public final TextView text;

  /**
   * _localFieldCount sets how many observable slots the base class keeps; the concrete binding
   * passes 0.
   */
  protected DrivingLicenceVerifyBackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView centerIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.text = text;
  }

  public abstract void setFragment(@Nullable DrivingLicenseVerifyBackFragment fragment);

  @Nullable
  public DrivingLicenseVerifyBackFragment getFragment() {
    return mFragment;
  }

  public abstract void setScanned(@Nullable Boolean scanned);

  @Nullable
  public Boolean getScanned() {
    return mScanned;
  }

  public abstract void setLicense(@Nullable DriverLicense license);

  @Nullable
  public DriverLicense getLicense() {
    return mLicense;
  }

  @NonNull
  public static DrivingLicenceVerifyBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrivingLicenceVerifyBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated view to root only when attachToRoot is true.
    return ViewDataBinding.<DrivingLicenceVerifyBackBinding>inflateInternal(inflater, R.layout.driving_licence_verify_back, root, attachToRoot, component);
  }

  @NonNull
  public static DrivingLicenceVerifyBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DrivingLicenceVerifyBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the view stands alone until the caller adds it.
    return ViewDataBinding.<DrivingLicenceVerifyBackBinding>inflateInternal(inflater, R.layout.driving_licence_verify_back, null, false, component);
  }

  public static DrivingLicenceVerifyBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DrivingLicenceVerifyBackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only for views inflated from driving_licence_verify_back.
    return (DrivingLicenceVerifyBackBinding)bind(component, view, R.layout.driving_licence_verify_back);
  }
}
