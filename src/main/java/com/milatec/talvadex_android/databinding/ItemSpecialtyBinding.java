/*
 * Declares the view holder for a specialty row: it exposes the clickable layoutEn container and
 * the item and callback variables, while a subclass implements the setters. Every static factory
 * ends in one of two calls on R.layout.item_specialty: inflating a new row or binding an existing
 * view. The overloads without a component pass the default component from DataBindingUtil.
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
import com.milatec.talvadex_android.model.betterDoctorData.SpecialtyModel;
import com.milatec.talvadex_android.ui.adapter.SpecialtiesSearchAdapter;

public abstract class ItemSpecialtyBinding extends ViewDataBinding {
  /**
   * Adapter callback that the implementing subclass invokes with the current item when the row is
   * clicked.
   */
  @Bindable
  protected SpecialtiesSearchAdapter.Callback mCallback;

  @Bindable
  protected SpecialtyModel mItem;

  /**
   * Row container that receives the click listener.
   */
  public final LinearLayout layoutEn;

  protected ItemSpecialtyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEn = layoutEn;
  }

  @Nullable
  public SpecialtyModel getItem() {
    return mItem;
  }

  @Nullable
  public SpecialtiesSearchAdapter.Callback getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable SpecialtyModel item);

  public abstract void setCallback(@Nullable SpecialtiesSearchAdapter.Callback callback);

  @NonNull
  public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Convenience overload that supplies the default binding component; the row is attached to
    // parent only when attachToParent is true.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemSpecialtyBinding>inflateInternal(inflater, R.layout.item_specialty, parent, attachToParent, component);
  }

  @NonNull
  public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpecialtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the returned root is detached until the
    // caller adds it to a hierarchy.
    return ViewDataBinding.<ItemSpecialtyBinding>inflateInternal(inflater, R.layout.item_specialty, null, false, component);
  }

  @NonNull
  public static ItemSpecialtyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpecialtyBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view that is already inflated; the cast assumes the view came from
    // item_specialty.
    return (ItemSpecialtyBinding)bind(component, view, R.layout.item_specialty);
  }
}
