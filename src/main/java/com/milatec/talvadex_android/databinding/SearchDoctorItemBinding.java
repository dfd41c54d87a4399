/*
 * Binds one doctor search result row. The abstract type holds the row's five views, the bound
 * doctor and a click callback. Its static factories inflate or attach the search_doctor_item
 * layout through the androidx data binding library, which returns the concrete subclass that fills
 * these fields. Callers create it with inflate or bind, then pass a Doctor and a callback through
 * the setters; the getters only return what was last set.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.adapters.BetterDoctorSearchPagedAdapter;
import com.milatec.talvadex_android.model.betterDoctorData.Doctor;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class SearchDoctorItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addDoctor;

  @NonNull
  public final TextView description;

  @NonNull
  public final OvalAsyncImageView photo;

  @NonNull
  public final TextView proLabel;

  @NonNull
  public final TextView title;

  /**
   * Last doctor given to setItem, null until set; the concrete binding reads it to fill the row
   * and again when a click fires.
   */
  @Bindable
  protected Doctor mItem;

  /**
   * Receiver of this row's clicks; it is read when a click happens, not when the views are bound.
   */
  @Bindable
  protected BetterDoctorSearchPagedAdapter.Callback mCallback;

  protected SearchDoctorItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addDoctor, TextView description, OvalAsyncImageView photo, TextView proLabel,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addDoctor = addDoctor;
    this.description = description;
    this.photo = photo;
    this.proLabel = proLabel;
    this.title = title;
  }

  /**
   * Implemented by the concrete binding, which stores the value, marks it dirty and schedules a
   * rebind.
   */
  public abstract void setItem(@Nullable Doctor item);

  @Nullable
  public Doctor getItem() {
    return mItem;
  }

  public abstract void setCallback(@Nullable BetterDoctorSearchPagedAdapter.Callback callback);

  @Nullable
  public BetterDoctorSearchPagedAdapter.Callback getCallback() {
    return mCallback;
  }

  /**
   * Uses the default binding component; with attachToRoot false the parent only supplies layout
   * parameters.
   */
  @NonNull
  public static SearchDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SearchDoctorItemBinding>inflateInternal(inflater, R.layout.search_doctor_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no parent layout parameters until it is added
   * somewhere.
   */
  @NonNull
  public static SearchDoctorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchDoctorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchDoctorItemBinding>inflateInternal(inflater, R.layout.search_doctor_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from search_doctor_item instead of inflating a new one.
   */
  public static SearchDoctorItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchDoctorItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (SearchDoctorItemBinding)bind(component, view, R.layout.search_doctor_item);
  }
}
