/*
 * Describes one row of the active access-setting list: five views from item_access_setting_active
 * plus two bindable variables, the GrantedAccessResultModel shown in the row and the
 * AccessSettingActiveAdapter.Callback told about clicks. The setters are abstract, so the concrete
 * subclass decides how a new value marks the binding dirty and schedules a rebind. The getters
 * here just return the stored fields. Instances come from the inflate overloads or from bind on a
 * view inflated from that layout, each resolving the default DataBindingUtil component when none
 * is passed.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.GrantedAccessResultModel;
import com.milatec.talvadex_android.ui.adapter.AccessSettingActiveAdapter;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class ItemAccessSettingActiveBinding extends ViewDataBinding {
  public final ImageView imageView3;

  public final OvalAsyncImageView photo;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  @Bindable
  protected AccessSettingActiveAdapter.Callback mCallback;

  @Bindable
  protected GrantedAccessResultModel mItem;

  protected ItemAccessSettingActiveBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView3, OvalAsyncImageView photo, TextView textView5,
      TextView textView6, TextView textView7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView3 = imageView3;
    this.photo = photo;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
  }

  /**
   * An implementation must store the value in mCallback, because getCallback reads that field
   * directly.
   */
  public abstract void setCallback(AccessSettingActiveAdapter.Callback callback);

  public AccessSettingActiveAdapter.Callback getCallback() {
    // Null until setCallback has been called.
    return mCallback;
  }

  public abstract void setItem(GrantedAccessResultModel item);

  public GrantedAccessResultModel getItem() {
    // Null until setItem has been called, so callers must handle a row with no item yet.
    return mItem;
  }

  public static ItemAccessSettingActiveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot false leaves adding the row to its parent to the caller, which lets a list
    // decide when to attach it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessSettingActiveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemAccessSettingActiveBinding>inflateInternal(inflater, R.layout.item_access_setting_active, root, attachToRoot, component);
  }

  public static ItemAccessSettingActiveBinding inflate(LayoutInflater inflater) {
    // Uses no parent at all, so the row is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessSettingActiveBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemAccessSettingActiveBinding>inflateInternal(inflater, R.layout.item_access_setting_active, null, false, component);
  }

  public static ItemAccessSettingActiveBinding bind(View view) {
    // The view must be the root of an item_access_setting_active layout, because the result is
    // cast to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessSettingActiveBinding bind(View view,
      Object component) {
    return (ItemAccessSettingActiveBinding)bind(component, view, R.layout.item_access_setting_active);
  }
}
