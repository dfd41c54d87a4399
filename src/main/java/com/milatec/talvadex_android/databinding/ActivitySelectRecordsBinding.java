/*
 * Exposes the views of the activity_select_records layout (next button, its icon, a RecyclerView
 * and a toolbar) as fields, along with two bindable values: the records activity and an Integer
 * selection type. Callers get an instance from inflate or bind. Subclasses implement the two
 * setters, which store the value and schedule a rebind. The getters only return what was last
 * stored.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.SelectAccessRecordsActivity;

public abstract class ActivitySelectRecordsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnNext;

  @NonNull
  public final ImageView iconBtn;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SelectAccessRecordsActivity mActivity;

  @Bindable
  protected Integer mSelectType;

  /**
   * The views come in already found by the subclass. This class only keeps them in final fields,
   * and _localFieldCount is passed on unchanged.
   */
  protected ActivitySelectRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnNext, ImageView iconBtn, RecyclerView rv, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.iconBtn = iconBtn;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  /**
   * Implementations are expected to store the activity and request a rebind. Reading it back goes
   * through getActivity.
   */
  public abstract void setActivity(@Nullable SelectAccessRecordsActivity activity);

  @Nullable
  public SelectAccessRecordsActivity getActivity() {
    // Returns null until setActivity has been called.
    return mActivity;
  }

  public abstract void setSelectType(@Nullable Integer selectType);

  @Nullable
  public Integer getSelectType() {
    return mSelectType;
  }

  @NonNull
  public static ActivitySelectRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. Whether the view is attached to root follows
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectRecordsBinding>inflateInternal(inflater, R.layout.activity_select_records, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and the view is not attached, so the caller must add the root view to a
    // hierarchy itself.
    return ViewDataBinding.<ActivitySelectRecordsBinding>inflateInternal(inflater, R.layout.activity_select_records, null, false, component);
  }

  @NonNull
  public static ActivitySelectRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on view having been inflated from activity_select_records.
    return (ActivitySelectRecordsBinding)bind(component, view, R.layout.activity_select_records);
  }
}
