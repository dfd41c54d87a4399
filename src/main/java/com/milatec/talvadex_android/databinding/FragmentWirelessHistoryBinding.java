/*
 * Holds the RecyclerView rv and the SwipeRefreshLayout swipeContainer of the
 * fragment_wireless_history layout as final fields of a ViewDataBinding. Callers create it by
 * inflating that layout or by binding an existing view of it. The short overloads resolve
 * DataBindingUtil's default component and forward to the deprecated ones, which pass the layout id
 * to inflateInternal or bind. There are no bound variables, so the class only hands out view
 * references.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;

public abstract class FragmentWirelessHistoryBinding extends ViewDataBinding {
  public final RecyclerView rv;

  public final SwipeRefreshLayout swipeContainer;

  /**
   * Both references are set once and never reassigned, so they stay tied to the inflated views.
   */
  protected FragmentWirelessHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rv, SwipeRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.swipeContainer = swipeContainer;
  }

  public static FragmentWirelessHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only shapes the inflation and the caller must add the view
    // itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWirelessHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<FragmentWirelessHistoryBinding>inflateInternal(inflater, R.layout.fragment_wireless_history, root, attachToRoot, component);
  }

  public static FragmentWirelessHistoryBinding inflate(LayoutInflater inflater) {
    // Inflates detached, with a null parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWirelessHistoryBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentWirelessHistoryBinding>inflateInternal(inflater, R.layout.fragment_wireless_history, null, false, component);
  }

  public static FragmentWirelessHistoryBinding bind(View view) {
    // The view passed must come from fragment_wireless_history, since the component form casts the
    // result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWirelessHistoryBinding bind(View view,
      Object component) {
    return (FragmentWirelessHistoryBinding)bind(component, view, R.layout.fragment_wireless_history);
  }
}
