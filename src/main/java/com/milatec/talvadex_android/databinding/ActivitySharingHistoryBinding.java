/*
 * Gives typed access to the tab strip, toolbar and pager of the activity_sharing_history layout,
 * plus static methods that inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument supplies DataBindingUtil's default component and forwards
 * to its deprecated twin, which does the work. The layout has no variables, so there are no
 * setters and the three view references are fixed once construction ends.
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

public abstract class ActivitySharingHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The int tells the base class how many observable fields it must track; the views are stored
   * here once and never reassigned.
   */
  protected ActivitySharingHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivitySharingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding made for its
    // root; attachToRoot decides whether that root is added to the given parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_sharing_history, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root view comes back detached and the caller
    // must attach it.
    return ViewDataBinding.<ActivitySharingHistoryBinding>inflateInternal(inflater, R.layout.activity_sharing_history, null, false, component);
  }

  public static ActivitySharingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySharingHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id, and the cast narrows it to this
    // type.
    return (ActivitySharingHistoryBinding)bind(component, view, R.layout.activity_sharing_history);
  }
}
