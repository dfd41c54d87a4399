/*
 * Binds the sharing-history detail bottom sheet layout: it inflates that layout or attaches to an
 * existing view of it, exposes the close button, and holds two bindable variables, a location
 * broadcast item and the dialog that owns the sheet. The inflate and bind overloads without a
 * component pass the default component to the overloads that take one, and those hand this layout
 * resource to ViewDataBinding. The subclass implements both setters, so callers set the item and
 * fragment through this type and the subclass writes the values into the views.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.LocationBroadcastModel;
import com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog;

public abstract class BottomDialogSharingHistoryDetailBinding extends ViewDataBinding {
  /**
   * Close button from slot 1 of the subclass's view lookup; its click listener is attached by the
   * subclass.
   */
  @NonNull
  public final ImageButton btnClose;

  /**
   * Read back by getItem and may be null; only the subclass setter assigns it.
   */
  @Bindable
  protected LocationBroadcastModel mItem;

  @Bindable
  protected SharingHistoryDetailBottomDialog mFragment;

  /**
   * Receives the close button that the subclass has already looked up; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  protected BottomDialogSharingHistoryDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btnClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
  }

  public abstract void setItem(@Nullable LocationBroadcastModel item);

  @Nullable
  public LocationBroadcastModel getItem() {
    return mItem;
  }

  public abstract void setFragment(@Nullable SharingHistoryDetailBottomDialog fragment);

  @Nullable
  public SharingHistoryDetailBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogSharingHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the deprecated overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogSharingHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomDialogSharingHistoryDetailBinding>inflateInternal(inflater, R.layout.bottom_dialog_sharing_history_detail, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDialogSharingHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogSharingHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return ViewDataBinding.<BottomDialogSharingHistoryDetailBinding>inflateInternal(inflater, R.layout.bottom_dialog_sharing_history_detail, null, false, component);
  }

  public static BottomDialogSharingHistoryDetailBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogSharingHistoryDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (BottomDialogSharingHistoryDetailBinding)bind(component, view, R.layout.bottom_dialog_sharing_history_detail);
  }
}
