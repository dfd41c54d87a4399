/*
 * Declares the binding for R.layout.my_subscription_item, which shows one SubscriptionModel. It
 * exposes no view fields. The subclass's setItem stores the item in mItem, and the static inflate
 * and bind methods obtain instances through ViewDataBinding.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.SubscriptionModel;

public abstract class MySubscriptionItemBinding extends ViewDataBinding {
  /**
   * Null until setItem runs; getItem returns it as is.
   */
  @Bindable
  protected SubscriptionModel mItem;

  /**
   * Takes no view arguments; the subclass keeps all its views private.
   */
  protected MySubscriptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable SubscriptionModel item);

  @Nullable
  public SubscriptionModel getItem() {
    return mItem;
  }

  @NonNull
  public static MySubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MySubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and the row is added to it only when attachToRoot is true.
    return ViewDataBinding.<MySubscriptionItemBinding>inflateInternal(inflater, R.layout.my_subscription_item, root, attachToRoot, component);
  }

  @NonNull
  public static MySubscriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MySubscriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<MySubscriptionItemBinding>inflateInternal(inflater, R.layout.my_subscription_item, null, false, component);
  }

  public static MySubscriptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MySubscriptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from this layout; the result is cast to this type.
    return (MySubscriptionItemBinding)bind(component, view, R.layout.my_subscription_item);
  }
}
