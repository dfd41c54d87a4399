/*
 * Declares the typed view fields and two bindable variables of the activity_login layout, and
 * offers static inflate and bind methods that return a binding for it. Each inflate and bind
 * overload ends in ViewDataBinding with R.layout.activity_login, and the overloads that take no
 * component pass DataBindingUtil.getDefaultComponent() instead. Callers get a binding from one of
 * these methods, then call setIsEmail and setActivity. The getters only return the protected
 * fields mIsEmail and mActivity, and the setters are abstract.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.LoginActivity;
import com.milatec.talvadex_android.ui.components.KeyboardDetectorRelativeLayout;

/**
 * Holds the views of activity_login and its two variables: isEmail picks the email or the phone
 * form, and activity receives the clicks.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final LinearLayout bottomFooter;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextView createAccount;

  @NonNull
  public final TextView dontHaveAccountText;

  @NonNull
  public final EditText email;

  @NonNull
  public final TextView forgotButton;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final FrameLayout inputBox;

  @NonNull
  public final KeyboardDetectorRelativeLayout keyboardLayout;

  @NonNull
  public final ImageView talvadexLogo;

  @NonNull
  public final NestedScrollView parentScroll;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final LinearLayout rForgot;

  @NonNull
  public final LinearLayout rLogo;

  @NonNull
  public final Button signIn;

  @NonNull
  public final TextView versionTxt;

  /**
   * A boxed Boolean, so it can be null until a value is set. getIsEmail returns that null
   * unchanged, and a caller that unboxes it would throw NullPointerException.
   */
  @Bindable
  protected Boolean mIsEmail;

  @Bindable
  protected LoginActivity mActivity;

  /**
   * Each view argument is stored in its final field, so the views cannot be swapped after
   * construction; the first three arguments go to ViewDataBinding unchanged.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityTitle, LinearLayout bottomFooter, CountryCodePicker ccp, TextView createAccount, TextView dontHaveAccountText, EditText email, TextView forgotButton, FrameLayout fragment, RelativeLayout header, FrameLayout inputBox, KeyboardDetectorRelativeLayout keyboardLayout, ImageView talvadexLogo, NestedScrollView parentScroll, EditText password, EditText phoneNumber, LinearLayout rForgot, LinearLayout rLogo, Button signIn, TextView versionTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.bottomFooter = bottomFooter;
    this.ccp = ccp;
    this.createAccount = createAccount;
    this.dontHaveAccountText = dontHaveAccountText;
    this.email = email;
    this.forgotButton = forgotButton;
    this.fragment = fragment;
    this.header = header;
    this.inputBox = inputBox;
    this.keyboardLayout = keyboardLayout;
    this.talvadexLogo = talvadexLogo;
    this.parentScroll = parentScroll;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.rForgot = rForgot;
    this.rLogo = rLogo;
    this.signIn = signIn;
    this.versionTxt = versionTxt;
  }

  /**
   * Abstract, so what setting isEmail does to the views is decided by the concrete subclass, not
   * here.
   */
  public abstract void setIsEmail(@Nullable Boolean isEmail);

  @Nullable
  public Boolean getIsEmail() {
    return mIsEmail;
  }

  public abstract void setActivity(@Nullable LoginActivity activity);

  @Nullable
  public LoginActivity getActivity() {
    return mActivity;
  }

  /**
   * With attachToRoot false, the new view is not added to root, but root still supplies its layout
   * params. This overload uses the default component.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_login and builds its binding, and the type argument gives
    // the result its type.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root element gets no layout params from a container.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  /**
   * For a view already inflated from activity_login; it uses the default component.
   */
  public static ActivityLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_login layout.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
