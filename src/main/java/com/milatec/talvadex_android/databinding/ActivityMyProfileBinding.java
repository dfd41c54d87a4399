/*
 * Abstract binding type for the profile screen. It exposes the text views for date of birth,
 * email, address, gender, personal email and phone, plus an ImageView, a Toolbar and a title
 * TextView, as public final fields. It holds two bindable variables, a UserModel item and a
 * MyProfileActivity, whose setters are abstract and left to a subclass, with plain getters here.
 * The static factories inflate or bind the activity_my_profile layout, with the shorter overloads
 * supplying DataBindingUtil's default component.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.activities.MyProfileActivity;

public abstract class ActivityMyProfileBinding extends ViewDataBinding {
  @Bindable
  protected UserModel mItem;

  @Bindable
  protected MyProfileActivity mActivity;

  public final TextView dateOfBirth;

  public final TextView email;

  public final TextView fullAddress;

  public final TextView gender;

  public final ImageView image;

  public final TextView personalEmail;

  public final TextView phoneNumber;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  /**
   * The subclass supplies the views in this parameter order. _localFieldCount tells the base class
   * how many observable fields to track.
   */
  protected ActivityMyProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateOfBirth, TextView email, TextView fullAddress, TextView gender, ImageView image,
      TextView personalEmail, TextView phoneNumber, Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateOfBirth = dateOfBirth;
    this.email = email;
    this.fullAddress = fullAddress;
    this.gender = gender;
    this.image = image;
    this.personalEmail = personalEmail;
    this.phoneNumber = phoneNumber;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Left abstract so that the subclass can store the item and schedule a rebind of the views that
   * depend on it.
   */
  public abstract void setItem(UserModel item);

  public UserModel getItem() {
    return mItem;
  }

  public abstract void setActivity(MyProfileActivity activity);

  public MyProfileActivity getActivity() {
    return mActivity;
  }

  public static ActivityMyProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates the activity_my_profile layout and returns the binding for it, adding the tree to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, root, attachToRoot, component);
  }

  public static ActivityMyProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityMyProfileBinding>inflateInternal(inflater, R.layout.activity_my_profile, null, false, component);
  }

  public static ActivityMyProfileBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyProfileBinding bind(View view, Object component) {
    // Binds to a view already inflated from activity_my_profile. The cast holds only when that
    // layout's binding is this type.
    return (ActivityMyProfileBinding)bind(component, view, R.layout.activity_my_profile);
  }
}
