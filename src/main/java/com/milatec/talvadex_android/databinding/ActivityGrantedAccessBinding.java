/*
 * Declares the typed view references and the four bindable variables for the granted-access
 * layout, together with static factories that inflate that layout or attach to one already
 * inflated. A subclass supplies the setters, while the getters here return whatever sits in the
 * protected fields. The factories that take no component pass the default component to their
 * fuller forms. The constructor receives every view already looked up and stores each one in its
 * matching final field.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

import java.util.Date;

public abstract class ActivityGrantedAccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancelAccess;

  @NonNull
  public final TextView btnGrantAccess;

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
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameBox;

  @NonNull
  public final OvalAsyncImageView photo;

  @NonNull
  public final TextView proLabel;

  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView specialty;

  @NonNull
  public final TextView titleRecords;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CardView typesCardView;

  /**
   * These protected fields back the getters below; a subclass writes them in its setters, and each
   * stays null until it is set.
   */
  @Bindable
  protected GrantedAccessDetailActivity mActivity;

  @Bindable
  protected UserModel mUser;

  @Bindable
  protected Boolean mIsExpired;

  @Bindable
  protected Date mExpiredDate;

  /**
   * _localFieldCount goes to the base class as the number of observed fields. The view arguments
   * must arrive in this exact order, because each one is assigned straight to the field of the
   * same name.
   */
  protected ActivityGrantedAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancelAccess, TextView btnGrantAccess, FrameLayout btnUpdateAccess, View divider,
      CardView expirePanel, TextView expiredIn, ImageView icon, ImageView iconBtn,
      ImageView imageView4, ConstraintLayout infoPanel, TextView name, LinearLayout nameBox,
      OvalAsyncImageView photo, TextView proLabel, FrameLayout profileLayout, RecyclerView rv,
      TextView specialty, TextView titleRecords, Toolbar toolbar, CardView typesCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelAccess = btnCancelAccess;
    this.btnGrantAccess = btnGrantAccess;
    this.btnUpdateAccess = btnUpdateAccess;
    this.divider = divider;
    this.expirePanel = expirePanel;
    this.expiredIn = expiredIn;
    this.icon = icon;
    this.iconBtn = iconBtn;
    this.imageView4 = imageView4;
    this.infoPanel = infoPanel;
    this.name = name;
    this.nameBox = nameBox;
    this.photo = photo;
    this.proLabel = proLabel;
    this.profileLayout = profileLayout;
    this.rv = rv;
    this.specialty = specialty;
    this.titleRecords = titleRecords;
    this.toolbar = toolbar;
    this.typesCardView = typesCardView;
  }

  /**
   * Only declared here; the getter below does not compute anything and just returns mActivity, so
   * it reflects what the subclass setter stored.
   */
  public abstract void setActivity(@Nullable GrantedAccessDetailActivity activity);

  @Nullable
  public GrantedAccessDetailActivity getActivity() {
    return mActivity;
  }

  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  /**
   * A Boolean rather than a boolean, so null, meaning not set, can be told apart from false.
   */
  public abstract void setIsExpired(@Nullable Boolean isExpired);

  @Nullable
  public Boolean getIsExpired() {
    return mIsExpired;
  }

  public abstract void setExpiredDate(@Nullable Date expiredDate);

  @Nullable
  public Date getExpiredDate() {
    return mExpiredDate;
  }

  @NonNull
  public static ActivityGrantedAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil; the deprecated overload below does the
    // actual inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned root
    // view itself, for example through setContentView.
    return ViewDataBinding.<ActivityGrantedAccessBinding>inflateInternal(inflater, R.layout.activity_granted_access, null, false, component);
  }

  @NonNull
  public static ActivityGrantedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantedAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, the inflated layout is added to root; with
    // false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityGrantedAccessBinding>inflateInternal(inflater, R.layout.activity_granted_access, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGrantedAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGrantedAccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated instead of creating a new one; the cast assumes the
    // view's layout is activity_granted_access.
    return (ActivityGrantedAccessBinding)bind(component, view, R.layout.activity_granted_access);
  }
}
