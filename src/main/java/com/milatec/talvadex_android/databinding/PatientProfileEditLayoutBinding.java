/*
 * Gives code typed access to the views of the patient profile editing layout: address, city, state
 * spinner, zip and phone inputs, a country code picker, a profile image with a capture button, a
 * toolbar with a back button, and a bottom sheet with its backdrop. It holds no data variable, so
 * callers read and write these views directly through the public fields. The static inflate and
 * bind methods return an instance for R.layout.patient_profile_edit_layout, either by inflating
 * the layout or by wrapping an existing view.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.hbb20.CountryCodePicker;
import com.milatec.talvadex_android.R;

/**
 * Abstract so that a layout-specific subclass can locate the views and hand them to this
 * constructor.
 */
public abstract class PatientProfileEditLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText address1;

  @NonNull
  public final TextInputEditText address2;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final FrameLayout backdrop;

  @NonNull
  public final RelativeLayout bottomBtn;

  @NonNull
  public final LinearLayout bottomSheet;

  /**
   * The layout's root view; the subclass takes it from slot 0 of its bindings array.
   */
  @NonNull
  public final CoordinatorLayout bottomSheetLayout;

  @NonNull
  public final FloatingActionButton captureBtn;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final TextInputEditText city;

  /**
   * A plain EditText, unlike the other text inputs, which are TextInputEditText.
   */
  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final CardView profileDetailsLayout;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Spinner state;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextInputEditText zipCode;

  /**
   * Arguments are assigned in the order given. Swapping two arguments of the same type, such as
   * any two of the four TextInputEditText fields, would still compile but would attach the wrong
   * view to a field.
   */
  protected PatientProfileEditLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText address1, TextInputEditText address2,
      ImageView backBtn, FrameLayout backdrop, RelativeLayout bottomBtn, LinearLayout bottomSheet,
      CoordinatorLayout bottomSheetLayout, FloatingActionButton captureBtn, CountryCodePicker ccp,
      TextInputEditText city, EditText phoneNumber, CardView profileDetailsLayout,
      ImageView profileImage, Spinner state, Toolbar toolbar, TextInputEditText zipCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address1 = address1;
    this.address2 = address2;
    this.backBtn = backBtn;
    this.backdrop = backdrop;
    this.bottomBtn = bottomBtn;
    this.bottomSheet = bottomSheet;
    this.bottomSheetLayout = bottomSheetLayout;
    this.captureBtn = captureBtn;
    this.ccp = ccp;
    this.city = city;
    this.phoneNumber = phoneNumber;
    this.profileDetailsLayout = profileDetailsLayout;
    this.profileImage = profileImage;
    this.state = state;
    this.toolbar = toolbar;
    this.zipCode = zipCode;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and only receives the view
   * when attachToRoot is true.
   */
  @NonNull
  public static PatientProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload routes through this one with the default component.
   */
  @NonNull
  @Deprecated
  public static PatientProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PatientProfileEditLayoutBinding>inflateInternal(inflater, R.layout.patient_profile_edit_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PatientProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  @Deprecated
  public static PatientProfileEditLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PatientProfileEditLayoutBinding>inflateInternal(inflater, R.layout.patient_profile_edit_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PatientProfileEditLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientProfileEditLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (PatientProfileEditLayoutBinding)bind(component, view, R.layout.patient_profile_edit_layout);
  }
}
