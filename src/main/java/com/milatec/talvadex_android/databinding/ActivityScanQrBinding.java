/*
 * Holds typed references to the six views of the activity_scan_qr layout and offers static
 * factories that either inflate that layout or attach to a view that is already inflated. Each
 * inflate overload without a component argument supplies DataBindingUtil's default component and
 * forwards to the overload that calls inflateInternal with R.layout.activity_scan_qr. Both bind
 * overloads likewise end in ViewDataBinding.bind with the same layout id. The fields are final and
 * set once in the protected constructor, so the concrete subclass must resolve every view before
 * it calls that constructor.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.views.QrCodeFinderView;

public abstract class ActivityScanQrBinding extends ViewDataBinding {
  @NonNull
  public final View centerPointer;

  @NonNull
  public final TextView close;

  @NonNull
  public final QrCodeFinderView overlay;

  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView title;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Arguments are positional: the subclass passes each view cast from its lookup array, so
   * reordering two same-typed parameters such as close and title would still compile but swap the
   * views behind those fields.
   */
  protected ActivityScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View centerPointer, TextView close, QrCodeFinderView overlay, RelativeLayout parent,
      TextView title, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.centerPointer = centerPointer;
    this.close = close;
    this.overlay = overlay;
    this.parent = parent;
    this.title = title;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScanQrBinding>inflateInternal(inflater, R.layout.activity_scan_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root comes back detached and
    // without a parent's layout parameters.
    return ViewDataBinding.<ActivityScanQrBinding>inflateInternal(inflater, R.layout.activity_scan_qr, null, false, component);
  }

  public static ActivityScanQrBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScanQrBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScanQrBinding)bind(component, view, R.layout.activity_scan_qr);
  }
}
