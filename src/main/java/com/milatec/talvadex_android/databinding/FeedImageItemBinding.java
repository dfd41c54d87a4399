/*
 * Declares the typed binding for a feed_image_item row, which carries two variables: the FeedItem
 * to show and the PatientFeedListener that takes the row's clicks. Callers inflate or bind the row
 * through the static methods and then set both variables. The concrete binding reads the item when
 * it writes the texts, and reads both fields again when a click arrives.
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
import com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener;
import com.milatec.talvadex_android.model.patient_posts.FeedItem;

/**
 * Binding for a post in the feed; the item is shown and the listener takes the taps.
 */
public abstract class FeedImageItemBinding extends ViewDataBinding {
  /**
   * Assigned through setItem so that the dirty bit and change notice go with it. A null item
   * blanks the texts.
   */
  @Bindable
  protected FeedItem mItem;

  /**
   * Null is allowed, and clicks are then dropped.
   */
  @Bindable
  protected PatientFeedListener mListener;

  protected FeedImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so callers need only this type; each call schedules a rebind in the concrete binding.
   */
  public abstract void setItem(@Nullable FeedItem item);

  @Nullable
  public FeedItem getItem() {
    return mItem;
  }

  /**
   * Setting only the listener rewrites no view; it takes effect at the next click.
   */
  public abstract void setListener(@Nullable PatientFeedListener listener);

  @Nullable
  public PatientFeedListener getListener() {
    return mListener;
  }

  @NonNull
  public static FeedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates feed_image_item and returns its binding. The tree is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<FeedImageItemBinding>inflateInternal(inflater, R.layout.feed_image_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout params on the root element are not resolved against one.
    return ViewDataBinding.<FeedImageItemBinding>inflateInternal(inflater, R.layout.feed_image_item, null, false, component);
  }

  public static FeedImageItemBinding bind(@NonNull View view) {
    // For a tree that was already inflated without a binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FeedImageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a feed_image_item layout.
    return (FeedImageItemBinding)bind(component, view, R.layout.feed_image_item);
  }
}
