/*
 * Gives code a typed handle on the fragment_access_setting_active layout. The list and its
 * swipe-refresh container are public final fields, and the fragment and isEmpty values are held in
 * protected fields. The implementation's setters write those fields, and its executeBindings reads
 * them. The static inflate and bind methods create or attach an instance through the library's
 * inflateInternal and bind. The overloads without a component pass the default binding component.
 * The getters only return the stored values, so views change only through the abstract setters.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment;

/**
 * Binding for the active grants list; a null isEmpty counts as false.
 */
public abstract class FragmentAccessSettingActiveBinding extends ViewDataBinding {
  /**
   * Set once from the views mapped by the implementation's constructor and never reassigned.
   */
  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout sw;

  /**
   * Kept so the empty panel's link can call back into the fragment when it is clicked.
   */
  @Bindable
  protected AccessSettingActiveFragment mFragment;

  /**
   * A Boolean rather than a boolean, so a value that was never set stays null.
   */
  @Bindable
  protected Boolean mIsEmpty;

  /**
   * _localFieldCount is how many observable fields the binding watches; the implementation passes
   * 0.
   */
  protected FragmentAccessSettingActiveBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rv, SwipeRefreshLayout sw) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.sw = sw;
  }

  public abstract void setFragment(@Nullable AccessSettingActiveFragment fragment);

  @Nullable
  public AccessSettingActiveFragment getFragment() {
    return mFragment;
  }

  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentAccessSettingActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component; with attachToRoot true the
    // inflated root is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessSettingActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAccessSettingActiveBinding>inflateInternal(inflater, R.layout.fragment_access_setting_active, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccessSettingActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAccessSettingActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<FragmentAccessSettingActiveBinding>inflateInternal(inflater, R.layout.fragment_access_setting_active, null, false, component);
  }

  /**
   * Attaches to a view that is already inflated instead of inflating a new one.
   */
  public static FragmentAccessSettingActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAccessSettingActiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_access_setting_active layout.
    return (FragmentAccessSettingActiveBinding)bind(component, view, R.layout.fragment_access_setting_active);
  }
}
