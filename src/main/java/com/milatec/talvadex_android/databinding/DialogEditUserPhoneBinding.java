/*
 * Gives typed access to the dialog_edit_user_phone layout. It holds six public view references:
 * the country picker, two containers, the phone field and two titles. It also holds two bindable
 * variables, a user model and the owning dialog. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view already
 * inflated from it. The concrete subclass supplies the setters, so callers inflate or bind first
 * and then set the fragment so clicks have somewhere to go.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hbb20.CountryCodePicker;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.dialog.EditUserPhoneDialog;

public abstract class DialogEditUserPhoneBinding extends ViewDataBinding {
  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final LinearLayout footerBox;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView titleDialog;

  @NonNull
  public final TextView titlePhone;

  /**
   * Only the subclass setter writes this, and getItem just returns it, so it stays null until
   * setItem runs.
   */
  @Bindable
  protected UserModel mItem;

  @Bindable
  protected EditUserPhoneDialog mFragment;

  /**
   * Receives views the subclass has already resolved and stores them in final fields;
   * _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected DialogEditUserPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CountryCodePicker ccp, LinearLayout contentBox, LinearLayout footerBox, EditText phoneNumber,
      TextView titleDialog, TextView titlePhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ccp = ccp;
    this.contentBox = contentBox;
    this.footerBox = footerBox;
    this.phoneNumber = phoneNumber;
    this.titleDialog = titleDialog;
    this.titlePhone = titlePhone;
  }

  /**
   * Abstract so each concrete binding decides whether setting the item marks anything for
   * rebinding.
   */
  public abstract void setItem(@Nullable UserModel item);

  @Nullable
  public UserModel getItem() {
    return mItem;
  }

  public abstract void setFragment(@Nullable EditUserPhoneDialog fragment);

  @Nullable
  public EditUserPhoneDialog getFragment() {
    return mFragment;
  }

  /**
   * Uses the default binding component; the four-argument overload does the actual inflation.
   */
  @NonNull
  public static DialogEditUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditUserPhoneBinding>inflateInternal(inflater, R.layout.dialog_edit_user_phone, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must place the returned root view itself.
   */
  @NonNull
  public static DialogEditUserPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditUserPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEditUserPhoneBinding>inflateInternal(inflater, R.layout.dialog_edit_user_phone, null, false, component);
  }

  /**
   * Wraps an existing view inflated from dialog_edit_user_phone, using the default binding
   * component.
   */
  public static DialogEditUserPhoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditUserPhoneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogEditUserPhoneBinding)bind(component, view, R.layout.dialog_edit_user_phone);
  }
}
