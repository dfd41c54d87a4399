/*
 * Gives typed access to the views of the item_grant_type layout and holds three bindable inputs
 * for one granted record type row: a SharedRecordTypeModel, an expired flag and a
 * GrantedSharedTypesAdapter.Callback. The inflate overloads and bind pass the layout id to
 * ViewDataBinding's inflateInternal or to the base bind. When no component is passed,
 * DataBindingUtil's default component is used. The abstract setters are implemented by the
 * subclass, which marks the value dirty and schedules a rebind.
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
import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel;
import com.milatec.talvadex_android.ui.adapter.GrantedSharedTypesAdapter;

public abstract class ItemGrantTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView applyIcon;

  @NonNull
  public final TextView expireDate;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView txtExpire;

  @Bindable
  protected GrantedSharedTypesAdapter.Callback mCallback;

  /**
   * Boxed so it may be null; the subclass unboxes null to false, which shows applyIcon and hides
   * the expiry date and its label.
   */
  @Bindable
  protected Boolean mExpired;

  /**
   * Declared after the bindable fields, but the constructor takes it fourth, between icon and
   * txtExpire.
   */
  @NonNull
  public final TextView titleRecord;

  /**
   * Supplies the expiry date and the record type; the record type drives both the icon image and
   * the title text.
   */
  @Bindable
  protected SharedRecordTypeModel mItem;

  /**
   * The subclass passes views in exactly this order; swapping two parameters of the same type
   * would bind the wrong views with no error.
   */
  protected ItemGrantTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView applyIcon, TextView expireDate, ImageView icon, TextView titleRecord,
      TextView txtExpire) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyIcon = applyIcon;
    this.expireDate = expireDate;
    this.icon = icon;
    this.titleRecord = titleRecord;
    this.txtExpire = txtExpire;
  }

  public abstract void setCallback(@Nullable GrantedSharedTypesAdapter.Callback callback);

  @Nullable
  public GrantedSharedTypesAdapter.Callback getCallback() {
    return mCallback;
  }

  public abstract void setExpired(@Nullable Boolean expired);

  @Nullable
  public Boolean getExpired() {
    return mExpired;
  }

  public abstract void setItem(@Nullable SharedRecordTypeModel item);

  @Nullable
  public SharedRecordTypeModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGrantTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGrantTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGrantTypeBinding>inflateInternal(inflater, R.layout.item_grant_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGrantTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemGrantTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGrantTypeBinding>inflateInternal(inflater, R.layout.item_grant_type, null, false, component);
  }

  /**
   * Binds a view already inflated from item_grant_type rather than inflating a new one.
   */
  public static ItemGrantTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGrantTypeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemGrantTypeBinding)bind(component, view, R.layout.item_grant_type);
  }
}
