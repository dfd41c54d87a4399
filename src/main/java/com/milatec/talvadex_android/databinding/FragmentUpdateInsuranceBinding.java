/*
 * Gives typed access to the views of the fragment_update_insurance layout, with two bindable
 * values: an UpdateInsuranceFragment and an InsuranceResultModel. Those views are a toolbar card
 * with a title and a close button, a group TextInputEditText, two IndicatorSeekBar controls named
 * inNetwork and outNetwork, a Spinner, and a FrameLayout save button. Instances come from inflate
 * or bind, which pass the layout id to ViewDataBinding so that it returns the concrete binding for
 * that layout. setFragment and setItem are abstract. getFragment and getItem return the protected
 * fields directly, so each reads null until something assigns it.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.InsuranceResultModel;
import com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment;
import com.warkiz.widget.IndicatorSeekBar;

public abstract class FragmentUpdateInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextInputEditText group;

  @NonNull
  public final IndicatorSeekBar inNetwork;

  @NonNull
  public final IndicatorSeekBar outNetwork;

  @NonNull
  public final FrameLayout saveButton;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final CardView toolbar;

  /**
   * Protected so that a subclass's setFragment can store it; getFragment returns it unchanged.
   */
  @Bindable
  protected UpdateInsuranceFragment mFragment;

  /**
   * Same pattern for the InsuranceResultModel that getItem returns.
   */
  @Bindable
  protected InsuranceResultModel mItem;

  /**
   * _localFieldCount is passed through to the base class, which uses it to size its tracking of
   * observed objects.
   */
  protected FragmentUpdateInsuranceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityTitle, ImageButton btnClose,
      TextInputEditText group, IndicatorSeekBar inNetwork, IndicatorSeekBar outNetwork,
      FrameLayout saveButton, Spinner spinner, CardView toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityTitle = activityTitle;
    this.btnClose = btnClose;
    this.group = group;
    this.inNetwork = inNetwork;
    this.outNetwork = outNetwork;
    this.saveButton = saveButton;
    this.spinner = spinner;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable UpdateInsuranceFragment fragment);

  public abstract void setItem(@Nullable InsuranceResultModel item);

  @Nullable
  public InsuranceResultModel getItem() {
    return mItem;
  }

  @Nullable
  public UpdateInsuranceFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentUpdateInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which setDefaultComponent can replace for the
    // whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentUpdateInsuranceBinding>inflateInternal(inflater, R.layout.fragment_update_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUpdateInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUpdateInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentUpdateInsuranceBinding>inflateInternal(inflater, R.layout.fragment_update_insurance, null, false, component);
  }

  public static FragmentUpdateInsuranceBinding bind(@NonNull View view) {
    // Works on an already inflated view, which must be the root of fragment_update_insurance.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUpdateInsuranceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when view comes from fragment_update_insurance.
    return (FragmentUpdateInsuranceBinding)bind(component, view, R.layout.fragment_update_insurance);
  }
}
