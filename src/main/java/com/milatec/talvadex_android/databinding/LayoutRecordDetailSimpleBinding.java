/*
 * Declares the data-binding class for the layout_record_detail_simple layout. It holds the
 * layout's web view and four bindable variables: the hosting fragment, a group chat id, a record
 * and a loading flag. Values go in through the abstract setters, which the generated subclass
 * implements, and come back out of the getters unchanged. The static inflate and bind methods
 * create that subclass through ViewDataBinding and DataBindingUtil.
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
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;
import com.milatec.talvadex_android.ui.fragment.RecordDetailSimpleFragment;

/**
 * Binding for the server's record page; the fragment reads groupChatId and record back.
 */
public abstract class LayoutRecordDetailSimpleBinding extends ViewDataBinding {
  /**
   * Found in the inflated layout and assigned once by the constructor, so it is never null after
   * construction.
   */
  @NonNull
  public final WebView webView;

  /**
   * Each m-field holds the last value passed to its setter and stays null until that setter runs;
   * the getters only read these fields.
   */
  @Bindable
  protected RecordDetailSimpleFragment mFragment;

  @Bindable
  protected Integer mGroupChatId;

  @Bindable
  protected RecordResult3Model mRecord;

  @Bindable
  protected Boolean mLoading;

  /**
   * _localFieldCount is the number of observable objects the subclass watches; the web view comes
   * from the subclass's scan of the inflated views.
   */
  protected LayoutRecordDetailSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
  }

  public abstract void setFragment(@Nullable RecordDetailSimpleFragment fragment);

  @Nullable
  public RecordDetailSimpleFragment getFragment() {
    return mFragment;
  }

  public abstract void setGroupChatId(@Nullable Integer groupChatId);

  @Nullable
  public Integer getGroupChatId() {
    return mGroupChatId;
  }

  public abstract void setRecord(@Nullable RecordResult3Model record);

  @Nullable
  public RecordResult3Model getRecord() {
    return mRecord;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static LayoutRecordDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it; with
    // attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<LayoutRecordDetailSimpleBinding>inflateInternal(inflater, R.layout.layout_record_detail_simple, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRecordDetailSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutRecordDetailSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view gets no layout parameters from a container until it is
    // added to one.
    return ViewDataBinding.<LayoutRecordDetailSimpleBinding>inflateInternal(inflater, R.layout.layout_record_detail_simple, null, false, component);
  }

  public static LayoutRecordDetailSimpleBinding bind(@NonNull View view) {
    // Builds the binding for a view that was already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutRecordDetailSimpleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a layout_record_detail_simple layout.
    return (LayoutRecordDetailSimpleBinding)bind(component, view, R.layout.layout_record_detail_simple);
  }
}
