/*
 * Declares the typed handle for the feed_friend_request_item layout: four views exposed by id, the
 * bound item and the callback listener. Its static inflate and bind methods pass the layout
 * resource to ViewDataBinding. The setters are abstract; the concrete binding flags them dirty and
 * schedules a rebind.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.PatientFeedAdapter;
import com.milatec.talvadex_android.model.UpdateResultModel;
import com.milatec.talvadex_android.views.AsyncImageView;

public abstract class FeedFriendRequestItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView acceptButton;

  @NonNull
  public final LinearLayout actionBox;

  @NonNull
  public final LinearLayout centerText;

  @NonNull
  public final AsyncImageView profileIcon;

  /**
   * Unlike the other feed rows, where this listener type is held in mListener, this layout names
   * it mCallback and sets it through setCallback.
   */
  @Bindable
  protected PatientFeedAdapter.PatientFeedListener mCallback;

  @Bindable
  protected UpdateResultModel mItem;

  protected FeedFriendRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView acceptButton, LinearLayout actionBox, LinearLayout centerText,
      AsyncImageView profileIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptButton = acceptButton;
    this.actionBox = actionBox;
    this.centerText = centerText;
    this.profileIcon = profileIcon;
  }

  /**
   * Implementations store the listener and flag a rebind. Taps read the stored listener when they
   * happen.
   */
  public abstract void setCallback(@Nullable PatientFeedAdapter.PatientFeedListener callback);

  @Nullable
  public PatientFeedAdapter.PatientFeedListener getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable UpdateResultModel item);

  @Nullable
  public UpdateResultModel getItem() {
    return mItem;
  }

  @NonNull
  public static FeedFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches the inflated row to root only when attachToRoot is true, using the default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FeedFriendRequestItemBinding>inflateInternal(inflater, R.layout.feed_friend_request_item, root, attachToRoot, component);
  }

  @NonNull
  public static FeedFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFriendRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FeedFriendRequestItemBinding>inflateInternal(inflater, R.layout.feed_friend_request_item, null, false, component);
  }

  @NonNull
  public static FeedFriendRequestItemBinding bind(@NonNull View view) {
    // Wraps an existing view of feed_friend_request_item rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FeedFriendRequestItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedFriendRequestItemBinding)bind(component, view, R.layout.feed_friend_request_item);
  }
}
