/*
 * Binds the activity_identity_validation layout to typed references for its back button, action
 * bar and title, plus an IdentityValidationActivity variable. Subclasses implement setActivity.
 * The static inflate and bind methods build an instance through ViewDataBinding, either by
 * inflating the layout or by wrapping an existing view. Overloads without a component argument use
 * DataBindingUtil's default component.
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
import com.milatec.talvadex_android.ui.activities.IdentityValidationActivity;

public abstract class ActivityIdentityValidationBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final RelativeLayout customActionBar;

  @NonNull
  public final TextView title;

  /**
   * Receives the clicks routed by the concrete binding. It remains null until setActivity is
   * called, and getActivity returns it as stored.
   */
  @Bindable
  protected IdentityValidationActivity mActivity;

  /**
   * Stores the three view references as final fields and hands the local field count to
   * ViewDataBinding unchanged.
   */
  protected ActivityIdentityValidationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton backBtn, RelativeLayout customActionBar, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.customActionBar = customActionBar;
    this.title = title;
  }

  /**
   * The concrete binding stores the value and schedules a rebind.
   */
  public abstract void setActivity(@Nullable IdentityValidationActivity activity);

  @Nullable
  public IdentityValidationActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityIdentityValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentityValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_identity_validation under root, attaching it only if attachToRoot
    // is true, and returns the matching binding.
    return ViewDataBinding.<ActivityIdentityValidationBinding>inflateInternal(inflater, R.layout.activity_identity_validation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIdentityValidationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentityValidationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and no attachment, so the returned root view is standalone.
    return ViewDataBinding.<ActivityIdentityValidationBinding>inflateInternal(inflater, R.layout.activity_identity_validation, null, false, component);
  }

  @NonNull
  public static ActivityIdentityValidationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIdentityValidationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from R.layout.activity_identity_validation. The cast assumes
    // that layout id resolves to this binding class.
    return (ActivityIdentityValidationBinding)bind(component, view, R.layout.activity_identity_validation);
  }
}
