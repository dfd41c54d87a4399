/*
 * Holds the typed views of the access-setting-history layout: six views become final fields, and
 * two bindable variables hold the owning fragment and an empty-state flag. Callers get an instance
 * from one of the static inflate or bind methods, and each of these ends in ViewDataBinding with
 * the same layout resource. FragmentAccessSettingHistoryBindingImpl implements the two setters,
 * which store the value, mark it dirty and ask for a rebind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment;

public abstract class FragmentAccessSettingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final ImageView ipad;

  @NonNull
  public final ImageView patient;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout sw;

  @NonNull
  public final TextView text;

  /**
   * The Impl's click callback reads this field at click time; while it is null, a click does
   * nothing.
   */
  @Bindable
  protected AccessSettingHistoryFragment mFragment;

  /**
   * This is a boxed Boolean, so it can be null before the first set; the Impl unboxes null as
   * false when it chooses which views to show.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * Each view argument is stored as given; _localFieldCount tells the base class how many
   * observable fields to track, and the Impl passes zero.
   */
  protected FragmentAccessSettingHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bgImage, ImageView ipad, ImageView patient, RecyclerView rv,
      SwipeRefreshLayout sw, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgImage = bgImage;
    this.ipad = ipad;
    this.patient = patient;
    this.rv = rv;
    this.sw = sw;
    this.text = text;
  }

  /**
   * Declared abstract; the Impl stores the fragment, sets dirty bit 0x1 and requests a rebind.
   */
  public abstract void setFragment(@Nullable AccessSettingHistoryFragment fragment);

  @Nullable
  public AccessSettingHistoryFragment getFragment() {
    return mFragment;
  }

  /**
   * Declared abstract; the Impl stores the flag, sets dirty bit 0x2 and requests a rebind.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentAccessSettingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessSettingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentAccessSettingHistoryBinding>inflateInternal(inflater, R.layout.fragment_access_setting_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccessSettingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessSettingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false are passed, so the returned hierarchy is detached and has no layout
    // params from a parent.
    return ViewDataBinding.<FragmentAccessSettingHistoryBinding>inflateInternal(inflater, R.layout.fragment_access_setting_history, null, false, component);
  }

  public static FragmentAccessSettingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccessSettingHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout resource, and the result is cast to this
    // type.
    return (FragmentAccessSettingHistoryBinding)bind(component, view, R.layout.fragment_access_setting_history);
  }
}
