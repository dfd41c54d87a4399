/*
 * Declares the view handles and two bindable variables, isChecked and a Covid19BottomDialog
 * fragment, for the bottom_dialog_covid_19 layout, with static factories that inflate or bind it.
 * Subclasses implement both setters and must store into mIsChecked and mFragment, since the
 * getters here read those fields. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads, which hand the layout id to the
 * library.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.dialog.Covid19BottomDialog;

public abstract class BottomDialogCovid19Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox chkAgreement;

  @NonNull
  public final TextView clickHere;

  @NonNull
  public final TextView textView4;

  /**
   * Null until setIsChecked is called; the getter returns it as stored, without unboxing.
   */
  @Bindable
  protected Boolean mIsChecked;

  /**
   * The dialog instance the layout's expressions can reach; null until setFragment is called.
   */
  @Bindable
  protected Covid19BottomDialog mFragment;

  /**
   * _localFieldCount is forwarded to the base class unchanged; the three views are stored as
   * passed.
   */
  protected BottomDialogCovid19Binding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox chkAgreement, TextView clickHere, TextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chkAgreement = chkAgreement;
    this.clickHere = clickHere;
    this.textView4 = textView4;
  }

  public abstract void setIsChecked(@Nullable Boolean isChecked);

  @Nullable
  public Boolean getIsChecked() {
    return mIsChecked;
  }

  public abstract void setFragment(@Nullable Covid19BottomDialog fragment);

  @Nullable
  public Covid19BottomDialog getFragment() {
    return mFragment;
  }

  @NonNull
  public static BottomDialogCovid19Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static BottomDialogCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a binding whose root view has no parent yet.
    return ViewDataBinding.<BottomDialogCovid19Binding>inflateInternal(inflater, R.layout.bottom_dialog_covid_19, null, false, component);
  }

  @NonNull
  public static BottomDialogCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static BottomDialogCovid19Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the view comes back
    // unattached.
    return ViewDataBinding.<BottomDialogCovid19Binding>inflateInternal(inflater, R.layout.bottom_dialog_covid_19, root, attachToRoot, component);
  }

  @NonNull
  public static BottomDialogCovid19Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   *
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static BottomDialogCovid19Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the library builds for view, and the result is cast
    // to this type.
    return (BottomDialogCovid19Binding)bind(component, view, R.layout.bottom_dialog_covid_19);
  }
}
