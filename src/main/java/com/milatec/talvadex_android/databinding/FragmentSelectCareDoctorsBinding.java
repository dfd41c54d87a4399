/*
 * Gives typed access to the views of the fragment_select_care_doctors layout (a RecyclerView list,
 * a search-failed TextView and a SwipyRefreshLayout), plus one bindable Boolean, isEmpty. Callers
 * get an instance from inflate or bind, which pass the layout id to ViewDataBinding so that it
 * returns the concrete binding for that layout. setIsEmpty is left to the subclass, which turns
 * the value into view visibility. The overloads without a component argument forward to the
 * deprecated ones with DataBindingUtil's default component.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.milatec.talvadex_android.R;

public abstract class FragmentSelectCareDoctorsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView searchFailedText;

  @NonNull
  public final SwipyRefreshLayout swipeContainer;

  /**
   * Backing value for getIsEmpty; it stays null until a setter assigns it, so readers of
   * getIsEmpty must handle null.
   */
  @Bindable
  protected Boolean mIsEmpty;

  protected FragmentSelectCareDoctorsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list, TextView searchFailedText,
      SwipyRefreshLayout swipeContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.searchFailedText = searchFailedText;
    this.swipeContainer = swipeContainer;
  }

  /**
   * Implementations store the value in mIsEmpty, because getIsEmpty returns that field directly
   * rather than asking the subclass.
   */
  public abstract void setIsEmpty(@Nullable Boolean isEmpty);

  @Nullable
  public Boolean getIsEmpty() {
    return mIsEmpty;
  }

  @NonNull
  public static FragmentSelectCareDoctorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCareDoctorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSelectCareDoctorsBinding>inflateInternal(inflater, R.layout.fragment_select_care_doctors, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectCareDoctorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectCareDoctorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root is attached nowhere and
    // gets no layout parameters from a parent.
    return ViewDataBinding.<FragmentSelectCareDoctorsBinding>inflateInternal(inflater, R.layout.fragment_select_care_doctors, null, false, component);
  }

  public static FragmentSelectCareDoctorsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectCareDoctorsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works on an already inflated view, which must be the root of fragment_select_care_doctors
    // for the cast to this type to hold.
    return (FragmentSelectCareDoctorsBinding)bind(component, view, R.layout.fragment_select_care_doctors);
  }
}
