/*
 * Gives typed access to the dialog_edit_user_phone_verify layout. It holds public references to
 * the title, close button, next button, PIN entry field, resend text and toolbar card. It also
 * holds two bindable variables, the mobile number string and the owning verification dialog.
 * Inflation goes through ViewDataBinding.inflateInternal and binding through the base bind, both
 * with that layout id. The concrete subclass supplies the setters that mark changes, and the
 * mobile value is what its resend and next clicks pass to the dialog.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.EditUserPhoneVerifyDialog;
import com.milatec.talvadex_android.views.PinEntryEditText;

public abstract class DialogEditUserPhoneVerifyBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button next;

  @NonNull
  public final PinEntryEditText pinEntry;

  @NonNull
  public final TextView resend;

  @NonNull
  public final CardView toolbar;

  /**
   * Null until setMobile runs; the subclass reads it when a click happens and does not put it into
   * any view.
   */
  @Bindable
  protected String mMobile;

  @Bindable
  protected EditUserPhoneVerifyDialog mFragment;

  /**
   * Stores the views the subclass resolved from its bindings array; the parameter order is the
   * only link between array slots and fields, so reordering it here breaks the subclass casts.
   */
  protected DialogEditUserPhoneVerifyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityTitle, ImageButton btnClose, Button next,
      PinEntryEditText pinEntry, TextView resend, CardView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.btnClose = btnClose;
    this.next = next;
    this.pinEntry = pinEntry;
    this.resend = resend;
    this.toolbar = toolbar;
  }

  /**
   * Abstract so the concrete class can flag the change and request a rebind.
   */
  public abstract void setMobile(@Nullable String mobile);

  @Nullable
  public String getMobile() {
    return mMobile;
  }

  public abstract void setFragment(@Nullable EditUserPhoneVerifyDialog fragment);

  @Nullable
  public EditUserPhoneVerifyDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogEditUserPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditUserPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument inflate ends here, and the single-argument one ends in the parent-less
    // variant below, both with the same layout id.
    return ViewDataBinding.<DialogEditUserPhoneVerifyBinding>inflateInternal(inflater, R.layout.dialog_edit_user_phone_verify, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditUserPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogEditUserPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attach, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<DialogEditUserPhoneVerifyBinding>inflateInternal(inflater, R.layout.dialog_edit_user_phone_verify, null, false, component);
  }

  public static DialogEditUserPhoneVerifyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditUserPhoneVerifyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_edit_user_phone_verify.
    return (DialogEditUserPhoneVerifyBinding)bind(component, view, R.layout.dialog_edit_user_phone_verify);
  }
}
