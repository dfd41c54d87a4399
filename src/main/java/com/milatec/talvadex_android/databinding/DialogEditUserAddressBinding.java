/*
 * Declares the typed view handles and two bindable variables (an EditAddressModel and the owning
 * EditUserAddressDialog) for the address-editing dialog layout, plus the static ways to obtain a
 * binding for it. The inflate overloads inflate R.layout.dialog_edit_user_address and the bind
 * overloads attach to a view that is already inflated; every route ends in ViewDataBinding, which
 * builds the concrete subclass. Subclasses implement setItem and setFragment so that storing a
 * variable also schedules a rebind. The getters only return the stored fields.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.EditAddressModel;
import com.milatec.talvadex_android.ui.dialog.EditUserAddressDialog;

public abstract class DialogEditUserAddressBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText addressOneText;

  @NonNull
  public final TextInputEditText addressTwoText;

  @NonNull
  public final TextInputEditText cityText;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final LinearLayout footerBox;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final TextView titleDialog;

  @NonNull
  public final TextInputEditText zipcodeText;

  /**
   * Address model whose fields fill the form; written only through the subclass setter, which also
   * registers it as observed local field 0.
   */
  @Bindable
  protected EditAddressModel mItem;

  /**
   * Dialog that receives the cancel and save clicks; the subclass reads it at click time, so while
   * it is null clicks do nothing.
   */
  @Bindable
  protected EditUserAddressDialog mFragment;

  /**
   * Stores the views the subclass has already looked up; _localFieldCount tells the base class how
   * many observable variables the subclass watches (1 in the subclass shown).
   */
  protected DialogEditUserAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText addressOneText, TextInputEditText addressTwoText,
      TextInputEditText cityText, LinearLayout contentBox, LinearLayout footerBox,
      Spinner stateSpinner, TextView titleDialog, TextInputEditText zipcodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressOneText = addressOneText;
    this.addressTwoText = addressTwoText;
    this.cityText = cityText;
    this.contentBox = contentBox;
    this.footerBox = footerBox;
    this.stateSpinner = stateSpinner;
    this.titleDialog = titleDialog;
    this.zipcodeText = zipcodeText;
  }

  public abstract void setItem(@Nullable EditAddressModel Item);

  @Nullable
  public EditAddressModel getItem() {
    return mItem;
  }

  public abstract void setFragment(@Nullable EditUserAddressDialog Fragment);

  @Nullable
  public EditUserAddressDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogEditUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditUserAddressBinding>inflateInternal(inflater, R.layout.dialog_edit_user_address, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditUserAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditUserAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and attachToRoot false, so the view comes back detached and the
    // caller must add getRoot() to a parent itself.
    return ViewDataBinding.<DialogEditUserAddressBinding>inflateInternal(inflater, R.layout.dialog_edit_user_address, null, false, component);
  }

  public static DialogEditUserAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditUserAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout id so the base class can build the matching binding for an existing view;
    // the cast narrows the general binding type it returns.
    return (DialogEditUserAddressBinding)bind(component, view, R.layout.dialog_edit_user_address);
  }
}
