/*
 * Declares the typed binding for the record_share_options_layout bottom sheet. It exposes the
 * sheet container and the icon and text views of the share rows as public fields, and holds three
 * bindable variables: the record, the attachment and the menu callback. The concrete subclass
 * implements the three setters and wires the click handling. The static inflate overloads build
 * the tree from the layout, under a parent or detached, and bind wraps an existing view; overloads
 * without a component forward DataBindingUtil's default one to the deprecated overloads that take
 * it as an Object.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.RecordDetailsFragment;
import com.milatec.talvadex_android.model.chat.ChatAttachment;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

public abstract class RecordShareOptionsLayoutBinding extends ViewDataBinding {
  /**
   * The layout's root container, taken from slot 0 by the subclass.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final ImageView shareChatIcon;

  @NonNull
  public final ImageView shareEmailIcon;

  @NonNull
  public final TextView shareViaEmail;

  @NonNull
  public final TextView shareViaEmailDesc;

  @NonNull
  public final TextView shareViaWireless;

  @NonNull
  public final TextView shareViaWirelessDesc;

  @NonNull
  public final ImageView shareWirelessIcon;

  /**
   * Handed to the callback when the wireless or QR code row is clicked.
   */
  @Bindable
  protected RecordResult3Model mRecord;

  /**
   * Receives all three share clicks; while it is null, clicks do nothing.
   */
  @Bindable
  protected RecordDetailsFragment.ContextMenuCallback mCallback;

  /**
   * Handed to the callback when the chat row is clicked.
   */
  @Bindable
  protected ChatAttachment mAttachment;

  /**
   * Receives the eight views already cast by the subclass from its mapped slots and keeps them in
   * final fields.
   */
  protected RecordShareOptionsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, ImageView shareChatIcon,
      ImageView shareEmailIcon, TextView shareViaEmail, TextView shareViaEmailDesc,
      TextView shareViaWireless, TextView shareViaWirelessDesc, ImageView shareWirelessIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.shareChatIcon = shareChatIcon;
    this.shareEmailIcon = shareEmailIcon;
    this.shareViaEmail = shareViaEmail;
    this.shareViaEmailDesc = shareViaEmailDesc;
    this.shareViaWireless = shareViaWireless;
    this.shareViaWirelessDesc = shareViaWirelessDesc;
    this.shareWirelessIcon = shareWirelessIcon;
  }

  /**
   * Each setter is implemented in the subclass, which also reports the change and requests a
   * rebind.
   */
  public abstract void setRecord(@Nullable RecordResult3Model record);

  @Nullable
  public RecordResult3Model getRecord() {
    return mRecord;
  }

  public abstract void setCallback(@Nullable RecordDetailsFragment.ContextMenuCallback callback);

  @Nullable
  public RecordDetailsFragment.ContextMenuCallback getCallback() {
    return mCallback;
  }

  public abstract void setAttachment(@Nullable ChatAttachment attachment);

  @Nullable
  public ChatAttachment getAttachment() {
    return mAttachment;
  }

  @NonNull
  public static RecordShareOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only lends layout parameters and the caller adds the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecordShareOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecordShareOptionsLayoutBinding>inflateInternal(inflater, R.layout.record_share_options_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RecordShareOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static RecordShareOptionsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the tree detached.
    return ViewDataBinding.<RecordShareOptionsLayoutBinding>inflateInternal(inflater, R.layout.record_share_options_layout, null, false, component);
  }

  public static RecordShareOptionsLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static RecordShareOptionsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from record_share_options_layout.
    return (RecordShareOptionsLayoutBinding)bind(component, view, R.layout.record_share_options_layout);
  }
}
