/*
 * Abstract binding type for the insurance list screen. It exposes the RecyclerView,
 * SwipeRefreshLayout, Toolbar and title TextView as public final fields, plus a bindable
 * MyInsuranceActivity. The activity's setter is left to ActivityMyInsuranceBindingImpl. The static
 * factories inflate or bind the activity_my_insurance layout, with the shorter overloads supplying
 * DataBindingUtil's default component.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.MyInsuranceActivity;

public abstract class ActivityMyInsuranceBinding extends ViewDataBinding {
  @Bindable
  protected MyInsuranceActivity mActivity;

  public final RecyclerView rv;

  public final SwipeRefreshLayout swipeContainer;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  /**
   * Views arrive in parameter order, not slot order. ActivityMyInsuranceBindingImpl passes the
   * bindings at indexes 5, 4, 2 and 3 for rv, swipeContainer, toolbar and toolbarTitle.
   */
  protected ActivityMyInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rv, SwipeRefreshLayout swipeContainer, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rv = rv;
    this.swipeContainer = swipeContainer;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setActivity(MyInsuranceActivity activity);

  public MyInsuranceActivity getActivity() {
    return mActivity;
  }

  public static ActivityMyInsuranceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyInsuranceBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // A non-null root with attachToRoot false still lets root supply the layout parameters of the
    // inflated tree.
    return ViewDataBinding.<ActivityMyInsuranceBinding>inflateInternal(inflater, R.layout.activity_my_insurance, root, attachToRoot, component);
  }

  public static ActivityMyInsuranceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyInsuranceBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityMyInsuranceBinding>inflateInternal(inflater, R.layout.activity_my_insurance, null, false, component);
  }

  public static ActivityMyInsuranceBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyInsuranceBinding bind(View view, Object component) {
    // The cast succeeds only when the binding produced for this layout id is an
    // ActivityMyInsuranceBinding.
    return (ActivityMyInsuranceBinding)bind(component, view, R.layout.activity_my_insurance);
  }
}
