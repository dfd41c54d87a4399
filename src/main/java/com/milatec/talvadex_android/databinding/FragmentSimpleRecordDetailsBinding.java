/*
 * Gives typed access to the views of the fragment_simple_record_details layout, together with one
 * bindable SimpleRecordDetailsFragment. Those views are a toolbar card with a title and a close
 * button, a frame holding a LollipopFixedWebView, and a progress bar. Callers create the binding
 * with inflate, or attach it to an existing view with bind. Either way, ViewDataBinding resolves
 * the layout id to the concrete binding. setFragment is left to the subclass. The inflate and bind
 * overloads that take no component use DataBindingUtil's default one.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.components.LollipopFixedWebView;
import com.milatec.talvadex_android.ui.fragment.SimpleRecordDetailsFragment;

public abstract class FragmentSimpleRecordDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CardView toolbar;

  @NonNull
  public final FrameLayout webLayout;

  @NonNull
  public final LollipopFixedWebView webView;

  /**
   * Returned as is by getFragment and null until a setter assigns it.
   */
  @Bindable
  protected SimpleRecordDetailsFragment mFragment;

  protected FragmentSimpleRecordDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityTitle, ImageButton btnClose, ProgressBar progress,
      CardView toolbar, FrameLayout webLayout, LollipopFixedWebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.btnClose = btnClose;
    this.progress = progress;
    this.toolbar = toolbar;
    this.webLayout = webLayout;
    this.webView = webView;
  }

  /**
   * Implementations store the value in mFragment, because getFragment returns that field directly.
   */
  public abstract void setFragment(@Nullable SimpleRecordDetailsFragment fragment);

  @Nullable
  public SimpleRecordDetailsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentSimpleRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which DataBindingUtil.setDefaultComponent can replace
    // for the whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentSimpleRecordDetailsBinding>inflateInternal(inflater, R.layout.fragment_simple_record_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimpleRecordDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same default component as the overload above, but inflates without any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimpleRecordDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentSimpleRecordDetailsBinding>inflateInternal(inflater, R.layout.fragment_simple_record_details, null, false, component);
  }

  public static FragmentSimpleRecordDetailsBinding bind(@NonNull View view) {
    // Works on an already inflated view, which must be the root of fragment_simple_record_details.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleRecordDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view comes from fragment_simple_record_details.
    return (FragmentSimpleRecordDetailsBinding)bind(component, view, R.layout.fragment_simple_record_details);
  }
}
