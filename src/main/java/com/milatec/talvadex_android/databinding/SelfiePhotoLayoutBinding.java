/*
 * Binds the selfie capture panel. It holds the center icon and caption views, a nullable scanned
 * flag and the SelfieVerifyFrontFragment that receives the scan button click. Its static factories
 * inflate or attach selfie_photo_layout through the androidx data binding library, and the
 * concrete subclass implements the setters and decides how scanned changes the panel.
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
import com.milatec.talvadex_android.fragment.account.SelfieVerifyFrontFragment;

public abstract class SelfiePhotoLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final TextView text;

  /**
   * Boxed so it can be unset; the concrete binding shows null the same as false.
   */
  @Bindable
  protected Boolean mScanned;

  /**
   * Receives the scan button click; read when the click happens, null until set.
   */
  @Bindable
  protected SelfieVerifyFrontFragment mFragment;

  protected SelfiePhotoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView centerIcon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerIcon = centerIcon;
    this.text = text;
  }

  /**
   * Implemented by the concrete binding, which marks the flag dirty and schedules a rebind.
   */
  public abstract void setScanned(@Nullable Boolean scanned);

  @Nullable
  public Boolean getScanned() {
    return mScanned;
  }

  public abstract void setFragment(@Nullable SelfieVerifyFrontFragment fragment);

  @Nullable
  public SelfieVerifyFrontFragment getFragment() {
    return mFragment;
  }

  /**
   * Default-component overload; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static SelfiePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelfiePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelfiePhotoLayoutBinding>inflateInternal(inflater, R.layout.selfie_photo_layout, root, attachToRoot, component);
  }

  /**
   * No parent, so the root gets no parent layout parameters.
   */
  @NonNull
  public static SelfiePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelfiePhotoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SelfiePhotoLayoutBinding>inflateInternal(inflater, R.layout.selfie_photo_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from selfie_photo_layout.
   */
  public static SelfiePhotoLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelfiePhotoLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (SelfiePhotoLayoutBinding)bind(component, view, R.layout.selfie_photo_layout);
  }
}
