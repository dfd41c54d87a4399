/*
 * Exposes typed handles to the views of the item_care_team_doctor layout, plus two bindable inputs
 * for one doctor row: a SelectCareDoctorsAdapter.Callback and a DoctorResultModel. Every inflate
 * overload and bind ends in ViewDataBinding.inflateInternal or the base bind with that layout id.
 * When no component is given, DataBindingUtil's default component is used. The setters are
 * abstract: the subclass stores the value, marks it dirty and schedules a rebind, and the getters
 * here return the stored field.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.DoctorResultModel;
import com.milatec.talvadex_android.ui.adapter.SelectCareDoctorsAdapter;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class ItemCareTeamDoctorBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectedText;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final OvalAsyncImageView photo;

  @NonNull
  public final TextView proLabel;

  /**
   * Read only when a click happens, so replacing it refreshes no view; while it is null, clicks
   * are ignored.
   */
  @Bindable
  protected SelectCareDoctorsAdapter.Callback mCallback;

  /**
   * Source of every displayed value; a null item still rebinds, showing the pending status text
   * with the pro label gone.
   */
  @Bindable
  protected DoctorResultModel mItem;

  /**
   * Only a subclass calls this, handing in views it has already located in the inflated root, in
   * exactly this parameter order.
   */
  protected ItemCareTeamDoctorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectedText, LinearLayout contentView, OvalAsyncImageView photo,
      TextView proLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectedText = connectedText;
    this.contentView = contentView;
    this.photo = photo;
    this.proLabel = proLabel;
  }

  public abstract void setCallback(@Nullable SelectCareDoctorsAdapter.Callback callback);

  @Nullable
  public SelectCareDoctorsAdapter.Callback getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable DoctorResultModel item);

  @Nullable
  public DoctorResultModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCareTeamDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCareTeamDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCareTeamDoctorBinding>inflateInternal(inflater, R.layout.item_care_team_doctor, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCareTeamDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCareTeamDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCareTeamDoctorBinding>inflateInternal(inflater, R.layout.item_care_team_doctor, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_care_team_doctor instead of inflating a new one.
   */
  public static ItemCareTeamDoctorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCareTeamDoctorBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemCareTeamDoctorBinding)bind(component, view, R.layout.item_care_team_doctor);
  }
}
