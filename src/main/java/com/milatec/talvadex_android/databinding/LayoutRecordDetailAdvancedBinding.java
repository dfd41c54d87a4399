/*
 * Gives code a typed handle on the layout_record_detail_advanced page. It exposes the page's
 * WebView and holds the fragment, a recordId string and a loading flag. The implementation's
 * setters write those values and its executeBindings reads them. Static inflate and bind methods
 * create or attach an instance through the library's inflateInternal and bind, using the default
 * component when none is given.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.fragment.RecordDetailAdvancedFragment;

/**
 * Binding for the generated record page; a null loading counts as false.
 */
public abstract class LayoutRecordDetailAdvancedBinding extends ViewDataBinding {
  /**
   * Set once from slot 2 of the mapped views; loading content into it is left to its users.
   */
  @NonNull
  public final WebView webView;

  /**
   * Stored by setFragment and returned by getFragment.
   */
  @Bindable
  protected RecordDetailAdvancedFragment mFragment;

  /**
   * Held as a nullable String; only setRecordId changes it.
   */
  @Bindable
  protected String mRecordId;

  @Bindable
  protected Boolean mLoading;

  /**
   * Receives the WebView found by id; _localFieldCount is 0 from the implementation.
   */
  protected LayoutRecordDetailAdvancedBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setFragment(@Nullable RecordDetailAdvancedFragment fragment);

  @Nullable
  public RecordDetailAdvancedFragment getFragment() {
    return mFragment;
  }

  public abstract void setRecordId(@Nullable String recordId);

  @Nullable
  public String getRecordId() {
    return mRecordId;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static LayoutRecordDetailAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with the default component; with attachToRoot true the
    // inflated page is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordDetailAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRecordDetailAdvancedBinding>inflateInternal(inflater, R.layout.layout_record_detail_advanced, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordDetailAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordDetailAdvancedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return ViewDataBinding.<LayoutRecordDetailAdvancedBinding>inflateInternal(inflater, R.layout.layout_record_detail_advanced, null, false, component);
  }

  public static LayoutRecordDetailAdvancedBinding bind(@NonNull View view) {
    // Attaches to an already inflated page view rather than creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordDetailAdvancedBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_record_detail_advanced layout.
    return (LayoutRecordDetailAdvancedBinding)bind(component, view, R.layout.layout_record_detail_advanced);
  }
}
