/*
 * Binds the password-confirm screen's layout to typed fields: the confirm button, country code
 * picker, email, phone, password and confirm inputs, radio group, and scroll and
 * keyboard-detecting containers. Static inflate overloads create the view tree from a
 * LayoutInflater, and bind overloads attach to a view that already exists; both use the default
 * DataBindingUtil component unless one is passed. The three bindable variables are stored in
 * protected fields. Their setters are abstract, so the concrete subclass decides how each new
 * value reaches the views, while the getters just return the last stored value.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.domain.DynamicData;
import com.milatec.talvadex_android.ui.activities.DeepPasswordConfirmActivity;
import com.milatec.talvadex_android.ui.components.KeyboardDetectorLinearLayout;

public abstract class ActivityDeepPasswordConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final EditText confirm;

  @NonNull
  public final EditText email;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final KeyboardDetectorLinearLayout keyboard;

  @NonNull
  public final NestedScrollView nested;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final RadioGroup radio;

  /**
   * Read again by the subclass at click time, so click events go to whichever activity was set
   * last.
   */
  @Bindable
  protected DeepPasswordConfirmActivity mActivity;

  @Bindable
  protected DynamicData mData;

  /**
   * Boxed so it can be null; the subclass treats null as false when it checks the radio buttons.
   */
  @Bindable
  protected Boolean mIsEmail;

  /**
   * Callers pass views that have already been looked up; each is assigned once here and never
   * replaced, and _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected ActivityDeepPasswordConfirmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnConfirm, CountryCodePicker ccp, EditText confirm,
      EditText email, FrameLayout fragment, LinearLayout inputBox, KeyboardDetectorLinearLayout keyboard,
      NestedScrollView nested, EditText password, EditText phoneNumber, RadioGroup radio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ccp = ccp;
    this.confirm = confirm;
    this.email = email;
    this.fragment = fragment;
    this.inputBox = inputBox;
    this.keyboard = keyboard;
    this.nested = nested;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.radio = radio;
  }

  public abstract void setActivity(@Nullable DeepPasswordConfirmActivity activity);

  @Nullable
  public DeepPasswordConfirmActivity getActivity() {
    return mActivity;
  }

  public abstract void setData(@Nullable DynamicData data);

  @Nullable
  public DynamicData getData() {
    return mData;
  }

  public abstract void setIsEmail(@Nullable Boolean isEmail);

  @Nullable
  public Boolean getIsEmail() {
    return mIsEmail;
  }

  /**
   * Shortest path for callers that need a parent: it only adds the default component and delegates
   * to the four-argument form.
   */
  @NonNull
  public static ActivityDeepPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeepPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is only used as a parent for sizing, and the caller must
    // add the returned binding's root view itself.
    return ViewDataBinding.<ActivityDeepPasswordConfirmBinding>inflateInternal(inflater, R.layout.activity_deep_password_confirm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeepPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeepPasswordConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the inflated tree stands alone until the caller places
    // the binding's root view in a window or container.
    return ViewDataBinding.<ActivityDeepPasswordConfirmBinding>inflateInternal(inflater, R.layout.activity_deep_password_confirm, null, false, component);
  }

  /**
   * Use this for a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityDeepPasswordConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeepPasswordConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_deep_password_confirm.
    return (ActivityDeepPasswordConfirmBinding)bind(component, view, R.layout.activity_deep_password_confirm);
  }
}
