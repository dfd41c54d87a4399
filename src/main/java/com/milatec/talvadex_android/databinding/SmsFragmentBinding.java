/*
 * Holds typed references to the next button, pin entry field and resend text of the sms_fragment
 * layout, plus the SmsValidationFragment that handles their clicks. The static inflate and bind
 * factories create or attach an instance through ViewDataBinding with the default component when
 * none is passed, and a subclass implements setFragment.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.signup.SmsValidationFragment;
import com.milatec.talvadex_android.views.PinEntryEditText;

@SuppressWarnings("unused")
public abstract class SmsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button next;
  @NonNull
  public final PinEntryEditText pinEntry;
  @NonNull
  public final TextView resend;
  /**
   * Written by the subclass setter and read by getFragment; null until a fragment is set.
   */
  @Bindable
  protected SmsValidationFragment mFragment;

  /**
   * A subclass must pass the three views in this order; _localFieldCount is the number of
   * observable slots ViewDataBinding keeps.
   */
  protected SmsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button next, PinEntryEditText pinEntry, TextView resend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.pinEntry = pinEntry;
    this.resend = resend;
  }

  public abstract void setFragment(@Nullable SmsValidationFragment fragment);

  @Nullable
  public SmsValidationFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.sms_fragment and returns its binding; root is used as the
    // parent only when attachToRoot is true.
    return ViewDataBinding.<SmsFragmentBinding>inflateInternal(inflater, R.layout.sms_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<SmsFragmentBinding>inflateInternal(inflater, R.layout.sms_fragment, null, false, component);
  }

  public static SmsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SmsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from R.layout.sms_fragment.
    return (SmsFragmentBinding)bind(component, view, R.layout.sms_fragment);
  }
}
