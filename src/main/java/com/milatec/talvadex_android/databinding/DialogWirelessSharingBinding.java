/*
 * Declares the typed binding for the dialog_wireless_sharing layout. It holds two bindable
 * variables, a WirelessSharingData item and the WirelessSharingDialog that handles clicks, plus
 * final references to the layout's identified views. The static inflate and bind methods pass that
 * layout resource to ViewDataBinding and return the binding for it. Callers then supply the item
 * and fragment through the abstract setters, which the concrete subclass implements.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.WirelessSharingData;
import com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog;

public abstract class DialogWirelessSharingBinding extends ViewDataBinding {
  /**
   * Last value given to setItem; the getter returns it as stored, and the subclass reads it each
   * time it binds views.
   */
  @Bindable
  protected WirelessSharingData mItem;

  /**
   * Dialog whose methods the click handlers call; when it is null, the subclass ignores clicks.
   */
  @Bindable
  protected WirelessSharingDialog mFragment;

  public final TextView activityTitle;

  public final ImageButton btnClose;

  public final ImageButton btnRefresh;

  public final LinearLayout llContent;

  public final LinearLayout llFooter;

  public final RecyclerView rv;

  public final Spinner sharingTypeSpinner;

  public final CardView toolbar;

  /**
   * Keeps the view references resolved from the inflated hierarchy; _localFieldCount is how many
   * observable slots the base class tracks, and the concrete binding passes 1, for the item.
   */
  protected DialogWirelessSharingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitle, ImageButton btnClose, ImageButton btnRefresh, LinearLayout llContent,
      LinearLayout llFooter, RecyclerView rv, Spinner sharingTypeSpinner, CardView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.btnClose = btnClose;
    this.btnRefresh = btnRefresh;
    this.llContent = llContent;
    this.llFooter = llFooter;
    this.rv = rv;
    this.sharingTypeSpinner = sharingTypeSpinner;
    this.toolbar = toolbar;
  }

  public abstract void setItem(@Nullable WirelessSharingData item);

  @Nullable
  public WirelessSharingData getItem() {
    return mItem;
  }

  public abstract void setFragment(@Nullable WirelessSharingDialog fragment);

  @Nullable
  public WirelessSharingDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogWirelessSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWirelessSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates dialog_wireless_sharing into root, attaching it only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<DialogWirelessSharingBinding>inflateInternal(inflater, R.layout.dialog_wireless_sharing, root, attachToRoot, component);
  }

  @NonNull
  public static DialogWirelessSharingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogWirelessSharingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the inflated view is not added to any container.
    return ViewDataBinding.<DialogWirelessSharingBinding>inflateInternal(inflater, R.layout.dialog_wireless_sharing, null, false, component);
  }

  public static DialogWirelessSharingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogWirelessSharingBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the cast holds only if that view came from
    // dialog_wireless_sharing.
    return (DialogWirelessSharingBinding)bind(component, view, R.layout.dialog_wireless_sharing);
  }
}
