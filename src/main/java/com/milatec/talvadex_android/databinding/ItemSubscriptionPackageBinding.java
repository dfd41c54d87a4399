/*
 * Declares the view holder for a subscription package row: it exposes the clickable box container
 * and the item and callback variables, whose setters a subclass implements. The static factories
 * either inflate R.layout.item_subscription_package or bind a view that already exists. The
 * overloads that take no component fill in the default component from DataBindingUtil.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.SubscriptionPackage;
import com.milatec.talvadex_android.ui.adapter.SubscriptionPackageAdapter;

public abstract class ItemSubscriptionPackageBinding extends ViewDataBinding {
  /**
   * Receives the row click together with the current item; the implementing subclass reads it at
   * click time.
   */
  @Bindable
  protected SubscriptionPackageAdapter.Callback mCallback;

  @Bindable
  protected SubscriptionPackage mItem;

  /**
   * Clickable container of the package row.
   */
  public final LinearLayout box;

  protected ItemSubscriptionPackageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout box) {
    super(_bindingComponent, _root, _localFieldCount);
    this.box = box;
  }

  @Nullable
  public SubscriptionPackage getItem() {
    return mItem;
  }

  @Nullable
  public SubscriptionPackageAdapter.Callback getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable SubscriptionPackage item);

  public abstract void setCallback(@Nullable SubscriptionPackageAdapter.Callback callback);

  @NonNull
  public static ItemSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience overload with the default component; the row joins parent only when
    // attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemSubscriptionPackageBinding>inflateInternal(inflater, R.layout.item_subscription_package, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSubscriptionPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving the caller to place the root in a
    // hierarchy.
    return ViewDataBinding.<ItemSubscriptionPackageBinding>inflateInternal(inflater, R.layout.item_subscription_package, null, false, component);
  }

  @NonNull
  public static ItemSubscriptionPackageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSubscriptionPackageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_subscription_package.
    return (ItemSubscriptionPackageBinding)bind(component, view, R.layout.item_subscription_package);
  }
}
