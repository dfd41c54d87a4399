/*
 * Typed binding for the activity_access_settings layout. It holds the layout's tab strip, toolbar
 * and view pager as final fields and declares no bindable variables, so it only gives typed access
 * to views. inflate builds the layout and bind wraps an existing view of it, with overloads that
 * take the component from DataBindingUtil.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milatec.talvadex_android.R;

public abstract class ActivityAccessSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The views come in already found by the subclass; the fields are final, so they stay the same
   * for the binding's lifetime.
   */
  protected ActivityAccessSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityAccessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAccessSettingsBinding>inflateInternal(inflater, R.layout.activity_access_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAccessSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root, for example through
    // setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAccessSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAccessSettingsBinding>inflateInternal(inflater, R.layout.activity_access_settings, null, false, component);
  }

  public static ActivityAccessSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAccessSettingsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated activity_access_settings view instead of building a new one.
    return (ActivityAccessSettingsBinding)bind(component, view, R.layout.activity_access_settings);
  }
}
