/*
 * Holds typed references to the views of the signup_fragment layout plus its two bound variables,
 * a SignUpObservable model and the SignupFragment that receives clicks. The static inflate and
 * bind factories build or attach an instance through ViewDataBinding, using the default binding
 * component when none is given; a subclass implements the setters and writes the fields the
 * getters read.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.signup.SignupFragment;
import com.milatec.talvadex_android.fragment.signup.SignupFragment.SignUpObservable;

@SuppressWarnings("unused")
public abstract class SignupFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView alreadyAccountText;
  @NonNull
  public final LinearLayout alreadyHaveAccountLayout;
  @NonNull
  public final CountryCodePicker ccp;
  @NonNull
  public final LinearLayout emailPasswordLayout;
  @NonNull
  public final TextView logIn;
  @NonNull
  public final Button next;
  @NonNull
  public final EditText phoneNumber;
  @NonNull
  public final AppCompatCheckBox termsCheckbox;
  @NonNull
  public final TextView termsLink;
  /**
   * Written by the subclass setters and read by the getters; either may be null until it is set.
   */
  @Bindable
  protected SignUpObservable mModel;
  @Bindable
  protected SignupFragment mFragment;

  /**
   * A subclass must pass the views in exactly this order; _localFieldCount goes to ViewDataBinding
   * as the number of observable slots it keeps for updateRegistration.
   */
  protected SignupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView alreadyAccountText, LinearLayout alreadyHaveAccountLayout,
      CountryCodePicker ccp, LinearLayout emailPasswordLayout, TextView logIn, Button next,
      EditText phoneNumber, AppCompatCheckBox termsCheckbox, TextView termsLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alreadyAccountText = alreadyAccountText;
    this.alreadyHaveAccountLayout = alreadyHaveAccountLayout;
    this.ccp = ccp;
    this.emailPasswordLayout = emailPasswordLayout;
    this.logIn = logIn;
    this.next = next;
    this.phoneNumber = phoneNumber;
    this.termsCheckbox = termsCheckbox;
    this.termsLink = termsLink;
  }

  public abstract void setModel(@Nullable SignUpObservable model);

  @Nullable
  public SignUpObservable getModel() {
    return mModel;
  }

  public abstract void setFragment(@Nullable SignupFragment fragment);

  @Nullable
  public SignupFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.signup_fragment and returns its binding; with attachToRoot
    // false, root only supplies layout parameters and the view is not added to it.
    return ViewDataBinding.<SignupFragmentBinding>inflateInternal(inflater, R.layout.signup_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
    // view hierarchy itself.
    return ViewDataBinding.<SignupFragmentBinding>inflateInternal(inflater, R.layout.signup_fragment, null, false, component);
  }

  public static SignupFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view already inflated from R.layout.signup_fragment instead of
    // inflating a new one.
    return (SignupFragmentBinding)bind(component, view, R.layout.signup_fragment);
  }
}
