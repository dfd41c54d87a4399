/*
 * Declares the binding type for the pre-membership layout. It exposes five views as final fields
 * and holds a bindable PreMembershipActivity. Static factories either inflate
 * activity_pre_membership or bind a view already inflated from it. The concrete subclass supplies
 * setActivity and fills the fields through the protected constructor.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.PreMembershipActivity;

public abstract class ActivityPreMembershipBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnSignOut;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView illustration;

  /**
   * Read by getActivity and by the subclass's click handlers when a click fires; the subclass's
   * setActivity writes it.
   */
  @Bindable
  protected PreMembershipActivity mActivity;

  protected ActivityPreMembershipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, TextView btnSignOut, Button btnSubscribe, TextView description,
      ImageView illustration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnSignOut = btnSignOut;
    this.btnSubscribe = btnSubscribe;
    this.description = description;
    this.illustration = illustration;
  }

  /**
   * Implementations store the activity that clicks are forwarded to; null makes clicks do nothing.
   */
  public abstract void setActivity(@Nullable PreMembershipActivity activity);

  @Nullable
  public PreMembershipActivity getActivity() {
    return mActivity;
  }

  /**
   * Uses the default binding component; the overloads taking an explicit component are deprecated.
   */
  @NonNull
  public static ActivityPreMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPreMembershipBinding>inflateInternal(inflater, R.layout.activity_pre_membership, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPreMembershipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreMembershipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPreMembershipBinding>inflateInternal(inflater, R.layout.activity_pre_membership, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_pre_membership; the cast relies on the view coming
   * from that layout.
   */
  @NonNull
  public static ActivityPreMembershipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPreMembershipBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityPreMembershipBinding)bind(component, view, R.layout.activity_pre_membership);
  }
}
