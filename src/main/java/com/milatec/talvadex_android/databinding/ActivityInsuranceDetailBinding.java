/*
 * Binds the activity_insurance_detail layout to its toolbar and toolbar title and declares three
 * variables: a Boolean change flag, an InsuranceResultModel item and an InsuranceDetailActivity.
 * Each variable has a getter here and an abstract setter for a concrete subclass to implement. The
 * static inflate and bind methods create an instance through ViewDataBinding from the layout id,
 * falling back to DataBindingUtil's default component when none is given.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.InsuranceResultModel;
import com.milatec.talvadex_android.ui.activities.InsuranceDetailActivity;

public abstract class ActivityInsuranceDetailBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Boxed and nullable, so it has three states: unset (null), false and true. Callers unboxing it
   * must handle null.
   */
  @Bindable
  protected Boolean mIsAnyChange;

  /**
   * Item the layout displays. It is null until setItem runs.
   */
  @Bindable
  protected InsuranceResultModel mItem;

  /**
   * Activity the layout refers to. It is null until setActivity is called.
   */
  @Bindable
  protected InsuranceDetailActivity mActivity;

  /**
   * Only the toolbar and its title are exposed as fields, and both are fixed once constructed.
   */
  protected ActivityInsuranceDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Implementations store the flag and are expected to schedule a rebind.
   */
  public abstract void setIsAnyChange(@Nullable Boolean isAnyChange);

  @Nullable
  public Boolean getIsAnyChange() {
    return mIsAnyChange;
  }

  /**
   * Implementations store the item and are expected to schedule a rebind.
   */
  public abstract void setItem(@Nullable InsuranceResultModel item);

  @Nullable
  public InsuranceResultModel getItem() {
    return mItem;
  }

  public abstract void setActivity(@Nullable InsuranceDetailActivity activity);

  @Nullable
  public InsuranceDetailActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_insurance_detail into root, attaching only when attachToRoot is
    // true.
    return ViewDataBinding.<ActivityInsuranceDetailBinding>inflateInternal(inflater, R.layout.activity_insurance_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsuranceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActivityInsuranceDetailBinding>inflateInternal(inflater, R.layout.activity_insurance_detail, null, false, component);
  }

  @NonNull
  public static ActivityInsuranceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsuranceDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from R.layout.activity_insurance_detail. The cast depends on
    // that layout id yielding this binding type.
    return (ActivityInsuranceDetailBinding)bind(component, view, R.layout.activity_insurance_detail);
  }
}
