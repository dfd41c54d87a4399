/*
 * Declares the binding for the QR code viewer layout, which holds a record and a callback; the
 * only view it exposes is the bottom sheet root. Subclasses implement the setters, which store the
 * value and request a rebind, while the getters return the value last set. The static inflate and
 * bind methods create an instance for R.layout.qr_code_viewer.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.RecordDetailsFragment;
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model;

public abstract class QrCodeViewerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * The record whose id is passed to the QR image loader; null until setRecord is called.
   */
  @Bindable
  protected RecordResult3Model mRecord;

  /**
   * Receives the download, share and close clicks. It is read when a click happens, so replacing
   * it takes effect without a binding pass.
   */
  @Bindable
  protected RecordDetailsFragment.ClosableDialogCallback mCallback;

  protected QrCodeViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomSheet) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
  }

  /**
   * Implementations store the record and request a rebind so the image is reloaded.
   */
  public abstract void setRecord(@Nullable RecordResult3Model record);

  @Nullable
  public RecordResult3Model getRecord() {
    return mRecord;
  }

  /**
   * Implementations store the callback and request a rebind, although no view depends on it.
   */
  public abstract void setCallback(@Nullable RecordDetailsFragment.ClosableDialogCallback callback);

  @Nullable
  public RecordDetailsFragment.ClosableDialogCallback getCallback() {
    return mCallback;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and only receives the view
   * when attachToRoot is true.
   */
  @NonNull
  public static QrCodeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QrCodeViewerBinding>inflateInternal(inflater, R.layout.qr_code_viewer, root, attachToRoot, component);
  }

  @NonNull
  public static QrCodeViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QrCodeViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QrCodeViewerBinding>inflateInternal(inflater, R.layout.qr_code_viewer, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static QrCodeViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QrCodeViewerBinding bind(@NonNull View view, @Nullable Object component) {
    return (QrCodeViewerBinding)bind(component, view, R.layout.qr_code_viewer);
  }
}
