/*
 * Gives typed access to the views of the fragment_user_address2 layout: four TextInputEditText
 * fields for two address lines, city and zip code, a state Spinner and a FrameLayout confirm
 * button. It declares no bindable variables, so code using it reads and writes these fields
 * directly. inflate and bind pass the layout id to ViewDataBinding, which returns the concrete
 * binding for that layout.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.milatec.talvadex_android.R;

public abstract class FragmentUserAddress2Binding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText addressOneText;

  @NonNull
  public final TextInputEditText addressTwoText;

  @NonNull
  public final TextInputEditText cityText;

  @NonNull
  public final FrameLayout confirmButton;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final TextInputEditText zipcodeText;

  /**
   * Each view argument goes into the matching final field, so the fields are fixed for the
   * binding's lifetime.
   */
  protected FragmentUserAddress2Binding(Object _bindingComponent, View _root, int _localFieldCount,
       TextInputEditText addressOneText, TextInputEditText addressTwoText,
      TextInputEditText cityText, FrameLayout confirmButton, Spinner stateSpinner,
      TextInputEditText zipcodeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressOneText = addressOneText;
    this.addressTwoText = addressTwoText;
    this.cityText = cityText;
    this.confirmButton = confirmButton;
    this.stateSpinner = stateSpinner;
    this.zipcodeText = zipcodeText;
  }

  @NonNull
  public static FragmentUserAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which setDefaultComponent can replace for the
    // whole app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentUserAddress2Binding>inflateInternal(inflater, R.layout.fragment_user_address2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentUserAddress2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUserAddress2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the inflated root detached and without parent
    // layout parameters.
    return ViewDataBinding.<FragmentUserAddress2Binding>inflateInternal(inflater, R.layout.fragment_user_address2, null, false, component);
  }

  public static FragmentUserAddress2Binding bind(@NonNull View view) {
    // Works on an already inflated view, which must be the root of fragment_user_address2.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUserAddress2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view comes from fragment_user_address2.
    return (FragmentUserAddress2Binding)bind(component, view, R.layout.fragment_user_address2);
  }
}
