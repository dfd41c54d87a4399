/*
 * Abstract binding for the bottom_dialog_qr_viewer layout. It exposes the footer and a
 * QRImageView, and holds four bindable variables: the viewer dialog, a QRSharingData item, a QR
 * URL string and a loading flag. Each variable has a getter here and an abstract setter that a
 * subclass implements. The static inflate and bind factories all resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id, using the default component when
 * none is given.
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
import com.milatec.talvadex_android.model.QRSharingData;
import com.milatec.talvadex_android.ui.components.QRImageView;
import com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog;

public abstract class BottomDialogQrViewerBinding extends ViewDataBinding {
  /**
   * Footer container, passed in by the subclass and kept as a final reference.
   */
  @NonNull
  public final LinearLayout llFooter;

  /**
   * Custom QRImageView from the app's UI components, exposed so callers can reach it directly.
   */
  @NonNull
  public final QRImageView qrView;

  @Bindable
  protected QRCodeViewerBottomDialog mFragment;

  /**
   * The item, URL and loading values are all nullable and start as null; each getter returns the
   * stored value without a default.
   */
  @Bindable
  protected QRSharingData mItem;

  @Bindable
  protected String mQrUrl;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  @Bindable
  protected Boolean mLoading;

  /**
   * The local field count is passed straight to ViewDataBinding, which uses it to size its
   * tracking of observable fields.
   */
  protected BottomDialogQrViewerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFooter, QRImageView qrView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFooter = llFooter;
    this.qrView = qrView;
  }

  public abstract void setFragment(@Nullable QRCodeViewerBottomDialog fragment);

  @Nullable
  public QRCodeViewerBottomDialog getFragment() {
    return mFragment;
  }

  /**
   * Like the other abstract setters, the implementation must store into the matching protected
   * field for the getter to reflect the change.
   */
  public abstract void setItem(@Nullable QRSharingData item);

  @Nullable
  public QRSharingData getItem() {
    return mItem;
  }

  public abstract void setQrUrl(@Nullable String qrUrl);

  @Nullable
  public String getQrUrl() {
    return mQrUrl;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  @NonNull
  public static BottomDialogQrViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and defers to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomDialogQrViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogQrViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bottom_dialog_qr_viewer under the given parent, attaching only when attachToRoot is
    // true, and casts the result.
    return (BottomDialogQrViewerBinding)ViewDataBinding.<BottomDialogQrViewerBinding>inflateInternal(inflater, R.layout.bottom_dialog_qr_viewer, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomDialogQrViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view.
    return (BottomDialogQrViewerBinding)ViewDataBinding.<BottomDialogQrViewerBinding>inflateInternal(inflater, R.layout.bottom_dialog_qr_viewer, null, false, component);
  }

  @NonNull
  public static BottomDialogQrViewerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogQrViewerBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view of this layout instead of inflating a new one.
    return (BottomDialogQrViewerBinding)bind(component, view, R.layout.bottom_dialog_qr_viewer);
  }
}
