/*
 * Exposes the two views of the fragment_covid19 layout, a LollipopFixedWebView and a ProgressBar,
 * as final fields and declares no bindable variables. Each static inflate or bind method ends in
 * ViewDataBinding with that layout resource, using the default binding component unless the caller
 * passes one.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.components.LollipopFixedWebView;

public abstract class FragmentCovid19Binding extends ViewDataBinding {
  @NonNull
  public final LollipopFixedWebView covidWebView;

  @NonNull
  public final ProgressBar progress;

  /**
   * Both views are stored as given; the subclass passes zero local fields.
   */
  protected FragmentCovid19Binding(Object _bindingComponent, View _root, int _localFieldCount,
      LollipopFixedWebView covidWebView, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covidWebView = covidWebView;
    this.progress = progress;
  }

  @NonNull
  public static FragmentCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component in place of the explicit one in the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentCovid19Binding>inflateInternal(inflater, R.layout.fragment_covid19, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCovid19Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentCovid19Binding>inflateInternal(inflater, R.layout.fragment_covid19, null, false, component);
  }

  public static FragmentCovid19Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCovid19Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout resource, and the result is cast to
    // FragmentCovid19Binding.
    return (FragmentCovid19Binding)bind(component, view, R.layout.fragment_covid19);
  }
}
