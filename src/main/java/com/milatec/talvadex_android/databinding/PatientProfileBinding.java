/*
 * Gives code typed access to the views of the patient profile layout and holds the UserModel that
 * layout displays. The static inflate and bind methods create an instance for
 * R.layout.patient_profile, either by inflating the layout or by wrapping a view that already
 * exists. setItem is left to a subclass, which stores the user and schedules the pass that copies
 * its fields into the views, and getItem reads the stored user back.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.UserModel;

/**
 * Abstract so that a layout-specific subclass can locate the views, hand them to this constructor
 * and implement setItem.
 */
public abstract class PatientProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView dateOfBirth;

  @NonNull
  public final FloatingActionButton editBtn;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fullAddress;

  @NonNull
  public final TextView gender;

  @NonNull
  public final TextView personalEmail;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The displayed user, written by the subclass's setItem; getItem returns the value last set, or
   * null before any call.
   */
  @Bindable
  protected UserModel mItem;

  /**
   * Receives views the subclass has already found; the subclass passes 0 for _localFieldCount
   * because it watches no observable fields.
   */
  protected PatientProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView dateOfBirth, FloatingActionButton editBtn, TextView email,
      TextView fullAddress, TextView gender, TextView personalEmail, TextView phoneNumber,
      ImageView profileImage, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.dateOfBirth = dateOfBirth;
    this.editBtn = editBtn;
    this.email = email;
    this.fullAddress = fullAddress;
    this.gender = gender;
    this.personalEmail = personalEmail;
    this.phoneNumber = phoneNumber;
    this.profileImage = profileImage;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the user, mark it dirty and request a rebind, so the views change on the
   * next binding pass rather than at once.
   */
  public abstract void setItem(@Nullable UserModel item);

  @Nullable
  public UserModel getItem() {
    return mItem;
  }

  /**
   * Uses the default binding component; root supplies layout parameters and only receives the new
   * view when attachToRoot is true.
   */
  @NonNull
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The three-argument overload routes through this one, supplying the default component.
   */
  @NonNull
  @Deprecated
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PatientProfileBinding>inflateInternal(inflater, R.layout.patient_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the root view gets no layout parameters from
   * a container.
   */
  @NonNull
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PatientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PatientProfileBinding>inflateInternal(inflater, R.layout.patient_profile, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static PatientProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PatientProfileBinding bind(@NonNull View view, @Nullable Object component) {
    return (PatientProfileBinding)bind(component, view, R.layout.patient_profile);
  }
}
