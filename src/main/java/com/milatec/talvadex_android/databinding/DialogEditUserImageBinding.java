/*
 * Declares the typed handles for the user-image dialog layout (an action grid, a zoomable
 * PhotoView and a toolbar image) and two bindable variables: the user id whose picture is shown
 * and the EditUserImageDialog that handles the actions. The inflate overloads inflate
 * R.layout.dialog_edit_user_image and the bind overloads attach to an existing view, all through
 * ViewDataBinding. Subclasses implement the two setters so that storing a value also schedules a
 * rebind.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.EditUserImageDialog;

public abstract class DialogEditUserImageBinding extends ViewDataBinding {
  @NonNull
  public final GridLayout actions;

  @NonNull
  public final PhotoView image;

  @NonNull
  public final ImageView toolbar;

  /**
   * Id of the user whose image is loaded; boxed, so it can be null.
   */
  @Bindable
  protected Integer mUserId;

  /**
   * Dialog that receives toolbar, delete and upload clicks; it may be null, and clicks are then
   * ignored.
   */
  @Bindable
  protected EditUserImageDialog mFragment;

  /**
   * Stores the looked-up views; a _localFieldCount of 0 from the subclass means no observable
   * variables are watched.
   */
  protected DialogEditUserImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GridLayout actions, PhotoView image, ImageView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actions = actions;
    this.image = image;
    this.toolbar = toolbar;
  }

  public abstract void setUserId(@Nullable Integer UserId);

  @Nullable
  public Integer getUserId() {
    return mUserId;
  }

  public abstract void setFragment(@Nullable EditUserImageDialog Fragment);

  @Nullable
  public EditUserImageDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogEditUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditUserImageBinding>inflateInternal(inflater, R.layout.dialog_edit_user_image, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditUserImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditUserImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false inflates the view detached; the caller adds getRoot() to a parent.
    return ViewDataBinding.<DialogEditUserImageBinding>inflateInternal(inflater, R.layout.dialog_edit_user_image, null, false, component);
  }

  public static DialogEditUserImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditUserImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout; the cast narrows the base
    // return type.
    return (DialogEditUserImageBinding)bind(component, view, R.layout.dialog_edit_user_image);
  }
}
