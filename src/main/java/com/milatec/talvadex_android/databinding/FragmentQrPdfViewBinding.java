/*
 * Exposes the web view and progress bar of the fragment_qr_pdf_view layout as final fields, and
 * offers static factories that either inflate that layout or attach to a view that is already
 * inflated. The inflate and bind overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those call inflateInternal,
 * or the base class bind, with the layout id and cast the result to this type. The concrete
 * subclass maps the views and passes them into the protected constructor.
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
import com.milatec.talvadex_android.ui.components.LingVerWebView;

public abstract class FragmentQrPdfViewBinding extends ViewDataBinding {
  @NonNull
  public final LingVerWebView covidWebView;

  @NonNull
  public final ProgressBar progress;

  protected FragmentQrPdfViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LingVerWebView covidWebView, ProgressBar progress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.covidWebView = covidWebView;
    this.progress = progress;
  }

  @NonNull
  public static FragmentQrPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentQrPdfViewBinding>inflateInternal(inflater, R.layout.fragment_qr_pdf_view, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentQrPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentQrPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns a tree that is not attached, so
    // the caller must add the root view to a parent itself.
    return ViewDataBinding.<FragmentQrPdfViewBinding>inflateInternal(inflater, R.layout.fragment_qr_pdf_view, null, false, component);
  }

  public static FragmentQrPdfViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentQrPdfViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the view having been inflated from fragment_qr_pdf_view.
    return (FragmentQrPdfViewBinding)bind(component, view, R.layout.fragment_qr_pdf_view);
  }
}
