/*
 * Gives typed access to the dialog_radar layout. It holds public references to the title, close
 * button, footer frame, RecyclerView and toolbar card. It also holds two bindable variables, a
 * nullable Boolean loading flag and the owning radar dialog. All static inflate and bind overloads
 * resolve to R.layout.dialog_radar, and the shorter overloads use the default binding component.
 * The concrete subclass implements the setters and turns loading into progress-bar visibility.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.RadarDialog;

public abstract class DialogRadarBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final FrameLayout llFooter;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final CardView toolbar;

  /**
   * Boxed, so it can be null; the subclass unboxes it with safeUnbox, which turns null into false.
   */
  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected RadarDialog mFragment;

  /**
   * Receives views in the same order the subclass casts them from its bindings array.
   */
  protected DialogRadarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView activityTitle, ImageButton btnClose, FrameLayout llFooter, RecyclerView rv,
      CardView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.btnClose = btnClose;
    this.llFooter = llFooter;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  /**
   * Abstract; the subclass flags a loading change so the next rebind updates visibility.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setFragment(@Nullable RadarDialog fragment);

  @Nullable
  public RadarDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static DialogRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRadarBinding>inflateInternal(inflater, R.layout.dialog_radar, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller attaches the returned root itself.
   */
  @NonNull
  public static DialogRadarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRadarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogRadarBinding>inflateInternal(inflater, R.layout.dialog_radar, null, false, component);
  }

  public static DialogRadarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRadarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_radar.
    return (DialogRadarBinding)bind(component, view, R.layout.dialog_radar);
  }
}
