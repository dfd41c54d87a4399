/*
 * Binds the SMS code sign-in screen. It exposes the next button, PIN entry field and resend text,
 * plus the SignInSmsValidationFragment that handles their clicks. Its static factories inflate or
 * attach sign_in_sms_fragment through the androidx data binding library, and the concrete subclass
 * implements setFragment and wires the clicks.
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
import com.milatec.talvadex_android.fragment.signup.SignInSmsValidationFragment;
import com.milatec.talvadex_android.views.PinEntryEditText;

public abstract class SignInSmsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button next;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView resend;

  /**
   * Handler for clicks on the root, resend and next; read when a click happens, null until set.
   */
  @Bindable
  protected SignInSmsValidationFragment mFragment;

  protected SignInSmsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button next, PinEntryEditText pinEntry, TextView resend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.next = next;
    this.pinEntry = pinEntry;
    this.resend = resend;
  }

  /**
   * Implemented by the concrete binding, which stores the fragment and schedules a rebind.
   */
  public abstract void setFragment(@Nullable SignInSmsValidationFragment fragment);

  @Nullable
  public SignInSmsValidationFragment getFragment() {
    return mFragment;
  }

  /**
   * Default-component overload; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static SignInSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SignInSmsFragmentBinding>inflateInternal(inflater, R.layout.sign_in_sms_fragment, root, attachToRoot, component);
  }

  /**
   * No parent, so the root gets no parent layout parameters.
   */
  @NonNull
  public static SignInSmsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInSmsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SignInSmsFragmentBinding>inflateInternal(inflater, R.layout.sign_in_sms_fragment, null, false, component);
  }

  /**
   * Wraps a view already inflated from sign_in_sms_fragment.
   */
  public static SignInSmsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInSmsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (SignInSmsFragmentBinding)bind(component, view, R.layout.sign_in_sms_fragment);
  }
}
