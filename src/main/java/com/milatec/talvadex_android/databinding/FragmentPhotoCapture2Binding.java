/*
 * Exposes the nine views of the fragment_photo_capture2 layout as final fields: a CameraX
 * PreviewView, two ImageView overlays, a plain View, a RelativeLayout and four TextViews. The
 * class has no bindable variables, so it serves only as a typed view lookup. Callers get it from
 * the static inflate or bind methods, and each of them passes the same layout resource to
 * ViewDataBinding.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public abstract class FragmentPhotoCapture2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraFrameOverlay;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View centerPointer;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView doneButton;

  @NonNull
  public final ImageView faceFrameOverlay;

  @NonNull
  public final TextView instructionText;

  /**
   * The subclass fills this field from binding slot 0, which is the root of the inflated layout.
   */
  @NonNull
  public final RelativeLayout parent;

  @NonNull
  public final TextView title;

  /**
   * PreviewView comes from androidx.camera.view; this field is the only CameraX type in the
   * binding.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Assigns each view as given; the argument order must match the casts in
   * FragmentPhotoCapture2BindingImpl.
   */
  protected FragmentPhotoCapture2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView cameraFrameOverlay, View centerPointer, TextView close,
      TextView doneButton, ImageView faceFrameOverlay, TextView instructionText,
      RelativeLayout parent, TextView title, PreviewView viewFinder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraFrameOverlay = cameraFrameOverlay;
    this.centerPointer = centerPointer;
    this.close = close;
    this.doneButton = doneButton;
    this.faceFrameOverlay = faceFrameOverlay;
    this.instructionText = instructionText;
    this.parent = parent;
    this.title = title;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static FragmentPhotoCapture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the explicit-component
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoCapture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; otherwise root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentPhotoCapture2Binding>inflateInternal(inflater, R.layout.fragment_photo_capture2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPhotoCapture2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPhotoCapture2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach; the caller adds the root itself.
    return ViewDataBinding.<FragmentPhotoCapture2Binding>inflateInternal(inflater, R.layout.fragment_photo_capture2, null, false, component);
  }

  public static FragmentPhotoCapture2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPhotoCapture2Binding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout resource, and the result is cast to
    // FragmentPhotoCapture2Binding.
    return (FragmentPhotoCapture2Binding)bind(component, view, R.layout.fragment_photo_capture2);
  }
}
