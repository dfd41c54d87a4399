/*
 * Abstract binding for the bottom_dialog_menu_photo layout. It exposes the sheet container, the
 * two icons and a bindable MenuPhotoBottomDialog variable whose setter a subclass provides. The
 * static inflate and bind factories all resolve to ViewDataBinding.inflateInternal or bind with
 * this layout id. Overloads without a component use DataBindingUtil.getDefaultComponent().
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog;

public abstract class BottomDialogMenuPhotoBinding extends ViewDataBinding {
  /**
   * Root LinearLayout of the sheet, passed in by the subclass from binding slot 0.
   */
  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * The icon views are exposed so calling code can reach them directly; no binding expression in
   * the subclass targets them.
   */
  @NonNull
  public final ImageView iconOpenGallery;

  @NonNull
  public final ImageView iconTakePhoto;

  /**
   * Held here for getFragment and written by the subclass setter; null until set.
   */
  @Bindable
  protected MenuPhotoBottomDialog mFragment;

  /**
   * The subclass supplies the view references in the order sheet, gallery icon, photo icon, and
   * the constructor stores them as final fields.
   */
  protected BottomDialogMenuPhotoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomSheet, ImageView iconOpenGallery,
      ImageView iconTakePhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.iconOpenGallery = iconOpenGallery;
    this.iconTakePhoto = iconTakePhoto;
  }

  public abstract void setFragment(@Nullable MenuPhotoBottomDialog fragment);

  @Nullable
  public MenuPhotoBottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogMenuPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and defers to the deprecated overload that does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomDialogMenuPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomDialogMenuPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates bottom_dialog_menu_photo under the given parent, attaching only when attachToRoot
    // is true.
    return (BottomDialogMenuPhotoBinding)ViewDataBinding.<BottomDialogMenuPhotoBinding>inflateInternal(inflater, R.layout.bottom_dialog_menu_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static BottomDialogMenuPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach, so the caller must add the returned root to a hierarchy.
    return (BottomDialogMenuPhotoBinding)ViewDataBinding.<BottomDialogMenuPhotoBinding>inflateInternal(inflater, R.layout.bottom_dialog_menu_photo, null, false, component);
  }

  @NonNull
  public static BottomDialogMenuPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomDialogMenuPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view inflated from this layout rather than inflating anew, then casts the
    // result to this type.
    return (BottomDialogMenuPhotoBinding)bind(component, view, R.layout.bottom_dialog_menu_photo);
  }
}
