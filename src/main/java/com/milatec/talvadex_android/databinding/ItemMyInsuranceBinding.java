/*
 * Gives typed access to the single recordTitle view of the item_my_insurance layout and holds two
 * bindable inputs for one insurance row: an InsuranceResultModel and a
 * MyInsuranceAdapter.Callback. All inflate overloads and bind delegate to ViewDataBinding's
 * inflateInternal or the base bind with that layout id. When no component is given,
 * DataBindingUtil's default component is used. A subclass implements the abstract setters to store
 * the value and refresh the view, and the getters return the stored fields.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.InsuranceResultModel;
import com.milatec.talvadex_android.ui.adapter.MyInsuranceAdapter;

public abstract class ItemMyInsuranceBinding extends ViewDataBinding {
  @NonNull
  public final TextView recordTitle;

  /**
   * Marked bindable so changes can be reported by property id; the getter returns whatever was
   * last set, including null.
   */
  @Bindable
  protected MyInsuranceAdapter.Callback mCallback;

  @Bindable
  protected InsuranceResultModel mItem;

  /**
   * The subclass supplies the title view it has already located; the local field count is passed
   * straight through to ViewDataBinding.
   */
  protected ItemMyInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView recordTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recordTitle = recordTitle;
  }

  public abstract void setCallback(@Nullable MyInsuranceAdapter.Callback callback);

  @Nullable
  public MyInsuranceAdapter.Callback getCallback() {
    return mCallback;
  }

  public abstract void setItem(@Nullable InsuranceResultModel item);

  @Nullable
  public InsuranceResultModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This overload omits the component and uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMyInsuranceBinding>inflateInternal(inflater, R.layout.item_my_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMyInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMyInsuranceBinding>inflateInternal(inflater, R.layout.item_my_insurance, null, false, component);
  }

  /**
   * Attaches to a view already inflated from item_my_insurance instead of inflating a new one.
   */
  public static ItemMyInsuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemMyInsuranceBinding)bind(component, view, R.layout.item_my_insurance);
  }
}
