/*
 * Gives code a typed handle on the item_wireless_sharing row layout. It holds the row's item, a
 * LocationBroadcastModel, and the adapter's Callback, and offers the same inflate and bind entry
 * points as the other layout handles. No view is exposed as a field; only the implementation
 * reaches the row's text views. The item and the callback are written through the abstract setters
 * and read back by the getters.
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
import com.milatec.talvadex_android.model.LocationBroadcastModel;
import com.milatec.talvadex_android.ui.adapter.WirelessSharingAdapter;

/**
 * Binding for item_wireless_sharing: a nearby shared record (item) whose row reports taps to the
 * list's callback.
 */
public abstract class ItemWirelessSharingBinding extends ViewDataBinding {
  /**
   * Read by the implementation both to fill the three texts and, at click time, to pass to the
   * callback.
   */
  @Bindable
  protected LocationBroadcastModel mItem;

  /**
   * Kept as a field so the click handler can read whichever callback is current when the tap
   * happens.
   */
  @Bindable
  protected WirelessSharingAdapter.Callback mCallback;

  /**
   * Takes no views, since nothing in the row is looked up by id.
   */
  protected ItemWirelessSharingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable LocationBroadcastModel item);

  @Nullable
  public LocationBroadcastModel getItem() {
    return mItem;
  }

  public abstract void setCallback(@Nullable WirelessSharingAdapter.Callback callback);

  @Nullable
  public WirelessSharingAdapter.Callback getCallback() {
    return mCallback;
  }

  @NonNull
  public static ItemWirelessSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component; with attachToRoot true the
    // inflated row is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWirelessSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemWirelessSharingBinding>inflateInternal(inflater, R.layout.item_wireless_sharing, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWirelessSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWirelessSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned row view to a container itself.
    return ViewDataBinding.<ItemWirelessSharingBinding>inflateInternal(inflater, R.layout.item_wireless_sharing, null, false, component);
  }

  public static ItemWirelessSharingBinding bind(@NonNull View view) {
    // Attaches to a row view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWirelessSharingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a item_wireless_sharing layout.
    return (ItemWirelessSharingBinding)bind(component, view, R.layout.item_wireless_sharing);
  }
}
