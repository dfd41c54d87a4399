/*
 * Declares the views and two bindable values, a ChatData item and a photo user id, for one row of
 * the chat_list_item layout. A subclass implements the setters and pushes the values into the
 * views. The inflate and bind factories end in ViewDataBinding.inflateInternal or bind with
 * R.layout.chat_list_item, and substitute DataBindingUtil.getDefaultComponent() when no component
 * is given.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.chat.ChatData;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class ChatListItemBinding extends ViewDataBinding {
  /**
   * Assigned once in the constructor; the subclass passes them in the parameter order shown and
   * they are never reassigned.
   */
  @NonNull
  public final TextView archivedTag;
  @NonNull
  public final LinearLayout lCenter;
  @NonNull
  public final FrameLayout lPhotoBox;
  @NonNull
  public final TextView newMessagesCount;
  @NonNull
  public final OvalAsyncImageView photo;
  @NonNull
  public final RelativeLayout rootView;
  /**
   * These hold the last values given to the setters. The getters return them unchanged, so they
   * are null until set.
   */
  @Bindable
  protected ChatData mItem;
  @Bindable
  protected Integer mPhotoUserId;
  protected ChatListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView archivedTag, LinearLayout lCenter, FrameLayout lPhotoBox, TextView newMessagesCount,
      OvalAsyncImageView photo, RelativeLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archivedTag = archivedTag;
    this.lCenter = lCenter;
    this.lPhotoBox = lPhotoBox;
    this.newMessagesCount = newMessagesCount;
    this.photo = photo;
    this.rootView = rootView;
  }

  /**
   * Abstract; the subclass stores the value and schedules a rebind.
   */
  public abstract void setItem(@Nullable ChatData Item);

  @Nullable
  public ChatData getItem() {
    return mItem;
  }

  public abstract void setPhotoUserId(@Nullable Integer PhotoUserId);

  @Nullable
  public Integer getPhotoUserId() {
    return mPhotoUserId;
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes root and attachToRoot through to inflateInternal. As with LayoutInflater, attaching
   * needs a non-null root.
   */
  @NonNull
  @Deprecated
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChatListItemBinding>inflateInternal(inflater, R.layout.chat_list_item, root, attachToRoot, component);
  }

  @NonNull
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  @Deprecated
  public static ChatListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChatListItemBinding>inflateInternal(inflater, R.layout.chat_list_item, null, false, component);
  }

  public static ChatListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that is already inflated. The cast holds only for a view whose layout is
   * chat_list_item.
   */
  @Deprecated
  public static ChatListItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ChatListItemBinding)bind(component, view, R.layout.chat_list_item);
  }
}
