/*
 * Declares the typed binding for feed_welcome_item, with one variable: the UpdateResultModel whose
 * title and date the card shows. Callers inflate or bind through the static methods, then set the
 * item. The concrete binding writes the texts on its next bind pass.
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
import com.milatec.talvadex_android.model.UpdateResultModel;

/**
 * Binding for the welcome card of the feed.
 */
public abstract class FeedWelcomeItemBinding extends ViewDataBinding {
  /**
   * Assigned through setItem so that the dirty bit and the change notice go with it. A null item
   * leaves both texts empty.
   */
  @Bindable
  protected UpdateResultModel mItem;

  protected FeedWelcomeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so callers need only this type; the concrete binding schedules a rebind after each
   * call.
   */
  public abstract void setItem(@Nullable UpdateResultModel item);

  @Nullable
  public UpdateResultModel getItem() {
    return mItem;
  }

  @NonNull
  public static FeedWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates feed_welcome_item and returns its binding. The tree is added to
    // root only when attachToRoot is true.
    return ViewDataBinding.<FeedWelcomeItemBinding>inflateInternal(inflater, R.layout.feed_welcome_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedWelcomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedWelcomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the root element are not applied against one.
    return ViewDataBinding.<FeedWelcomeItemBinding>inflateInternal(inflater, R.layout.feed_welcome_item, null, false, component);
  }

  public static FeedWelcomeItemBinding bind(@NonNull View view) {
    // For a tree that was already inflated without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedWelcomeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a feed_welcome_item layout.
    return (FeedWelcomeItemBinding)bind(component, view, R.layout.feed_welcome_item);
  }
}
