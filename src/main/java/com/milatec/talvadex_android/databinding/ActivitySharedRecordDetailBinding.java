/*
 * Holds the four views of the activity_shared_record_detail layout: a sticky-header
 * KmRecyclerView, a SwipeRefreshLayout, a title TextView and a toolbar. It exposes them as final
 * fields, and the static inflate and bind methods produce an instance. The layout declares no
 * bindable variables, so callers work with the views directly.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.core.sticky.KmRecyclerView;

public abstract class ActivitySharedRecordDetailBinding extends ViewDataBinding {
  @NonNull
  public final KmRecyclerView rv;

  @NonNull
  public final SwipeRefreshLayout sw;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only stores the views it is given. _localFieldCount goes to the superclass unchanged.
   */
  protected ActivitySharedRecordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, KmRecyclerView rv, SwipeRefreshLayout sw, TextView title,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.sw = sw;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySharedRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharedRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource is fixed here, and component selects the binding component used for
    // adapters.
    return ViewDataBinding.<ActivitySharedRecordDetailBinding>inflateInternal(inflater, R.layout.activity_shared_record_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySharedRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySharedRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is not attached to any parent, so the caller has to add the root view itself.
    return ViewDataBinding.<ActivitySharedRecordDetailBinding>inflateInternal(inflater, R.layout.activity_shared_record_detail, null, false, component);
  }

  @NonNull
  public static ActivitySharedRecordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySharedRecordDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of an inflated activity_shared_record_detail layout.
    return (ActivitySharedRecordDetailBinding)bind(component, view, R.layout.activity_shared_record_detail);
  }
}
