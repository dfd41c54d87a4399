/*
 * Exposes the views of the activity_short_granted_access layout and three layout variables: the
 * detail activity, an expired flag and an expiry date. The getters only read the protected fields;
 * a subclass implements the setters, which store the value and schedule a rebind so the layout's
 * expressions see it. Instances come from the static inflate and bind methods, which find the
 * layout by resource id and use DataBindingUtil's default component when none is given.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.ShortGrantedAccessDetailActivity;

import java.util.Date;

public abstract class ActivityShortGrantedAccessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnUpdateAccess;

  @NonNull
  public final View divider;

  @NonNull
  public final CardView expirePanel;

  @NonNull
  public final TextView expiredIn;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView titleRecords;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView typesCardView;

  @Bindable
  protected ShortGrantedAccessDetailActivity mActivity;

  /**
   * Boxed, so it can be null; the implementation unboxes null to false before choosing visibility
   * and color.
   */
  @Bindable
  protected Boolean mIsExpired;

  /**
   * May be null; the implementation passes it as is to the date formatter whenever it changes.
   */
  @Bindable
  protected Date mExpiredDate;

  /**
   * The views arrive in this fixed order from the implementing subclass, which takes them from
   * fixed slots of the mapped view array.
   */
  protected ActivityShortGrantedAccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout btnUpdateAccess, View divider, CardView expirePanel,
      TextView expiredIn, ImageView icon, ImageView iconBtn, RecyclerView rv, TextView titleRecords,
      Toolbar toolbar, CardView typesCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpdateAccess = btnUpdateAccess;
    this.divider = divider;
    this.expirePanel = expirePanel;
    this.expiredIn = expiredIn;
    this.icon = icon;
    this.iconBtn = iconBtn;
    this.rv = rv;
    this.titleRecords = titleRecords;
    this.toolbar = toolbar;
    this.typesCardView = typesCardView;
  }

  @Nullable
  public ShortGrantedAccessDetailActivity getActivity() {
    // Returns the last value given to setActivity, or null before any call.
    return mActivity;
  }

  /**
   * An implementation must store the value and request a rebind; the getter alone does not refresh
   * any view.
   */
  public abstract void setActivity(@Nullable ShortGrantedAccessDetailActivity activity);

  @Nullable
  public Boolean getIsExpired() {
    return mIsExpired;
  }

  public abstract void setIsExpired(@Nullable Boolean isExpired);

  @Nullable
  public Date getExpiredDate() {
    return mExpiredDate;
  }

  public abstract void setExpiredDate(@Nullable Date expiredDate);

  @NonNull
  public static ActivityShortGrantedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortGrantedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates by layout id; attachToRoot decides whether the new root joins the given parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_short_granted_access, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityShortGrantedAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShortGrantedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root that the caller must attach.
    return ViewDataBinding.<ActivityShortGrantedAccessBinding>inflateInternal(inflater, R.layout.activity_short_granted_access, null, false, component);
  }

  public static ActivityShortGrantedAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShortGrantedAccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general binding for this layout id; the cast narrows it to this
    // type.
    return (ActivityShortGrantedAccessBinding)bind(component, view, R.layout.activity_short_granted_access);
  }
}
