/*
 * Declares the views and bindable variables of one row in the access-setting history list, built
 * from item_access_setting_history. Five views are held as final fields. A
 * GrantedAccessResultModel and an AccessSettingHistoryAdapter.Callback are stored in protected
 * fields. Their setters are abstract, so the subclass handles marking the binding dirty and
 * rebinding, while the getters return the fields as stored. The inflate and bind overloads resolve
 * the default DataBindingUtil component when none is given and forward to the deprecated forms
 * that pass the layout id on.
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
import com.milatec.talvadex_android.ui.adapter.AccessSettingHistoryAdapter;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class ItemAccessSettingHistoryBinding extends ViewDataBinding {
  public final ImageView imageView3;

  public final OvalAsyncImageView photo;

  public final TextView textView5;

  public final TextView textView6;

  public final TextView textView7;

  @Bindable
  protected AccessSettingHistoryAdapter.Callback mCallback;

  @Bindable
  protected GrantedAccessResultModel mItem;

  protected ItemAccessSettingHistoryBinding(Object _bindingComponent, View _root,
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
   * Implementations must write mCallback, because getCallback returns that field unchanged.
   */
  public abstract void setCallback(AccessSettingHistoryAdapter.Callback callback);

  public AccessSettingHistoryAdapter.Callback getCallback() {
    // Null until a callback has been set.
    return mCallback;
  }

  public abstract void setItem(GrantedAccessResultModel item);

  public GrantedAccessResultModel getItem() {
    // Null until setItem runs, so callers must allow for a row without an item.
    return mItem;
  }

  public static ItemAccessSettingHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only guides inflation and the caller adds the row to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessSettingHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ItemAccessSettingHistoryBinding>inflateInternal(inflater, R.layout.item_access_setting_history, root, attachToRoot, component);
  }

  public static ItemAccessSettingHistoryBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessSettingHistoryBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ItemAccessSettingHistoryBinding>inflateInternal(inflater, R.layout.item_access_setting_history, null, false, component);
  }

  public static ItemAccessSettingHistoryBinding bind(View view) {
    // Expects the root view of an item_access_setting_history layout, since the component form
    // casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAccessSettingHistoryBinding bind(View view,
      Object component) {
    return (ItemAccessSettingHistoryBinding)bind(component, view, R.layout.item_access_setting_history);
  }
}
