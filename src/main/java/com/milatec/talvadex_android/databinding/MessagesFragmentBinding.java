/*
 * Gives typed access to the tab strip and pager of R.layout.messages_fragment. The binding has no
 * bindable variables, so it only locates views, and the static methods just inflate or bind the
 * layout through ViewDataBinding.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.views.CustomViewPager;

public abstract class MessagesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager detailsView;

  @NonNull
  public final TabLayout slidingTabs;

  protected MessagesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomViewPager detailsView, TabLayout slidingTabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsView = detailsView;
    this.slidingTabs = slidingTabs;
  }

  @NonNull
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; otherwise root only supplies
    // layout params.
    return ViewDataBinding.<MessagesFragmentBinding>inflateInternal(inflater, R.layout.messages_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MessagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing supplies layout params and the view is not attached.
    return ViewDataBinding.<MessagesFragmentBinding>inflateInternal(inflater, R.layout.messages_fragment, null, false, component);
  }

  public static MessagesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MessagesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the cast holds only when the view came from this
    // layout id.
    return (MessagesFragmentBinding)bind(component, view, R.layout.messages_fragment);
  }
}
