/*
 * Declares typed references to the views of activity_select_access_date, plus three bindable
 * variables: the SelectAccessDateActivity, an Integer current type and a Date custom date. Getters
 * return whatever the abstract setters last stored; recording, dirty tracking and view updates are
 * left to a concrete subclass. The static inflate and bind overloads all target the same layout
 * id, and the forms without a component supply DataBindingUtil's default one.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.ui.activities.SelectAccessDateActivity;

import java.util.Date;

public abstract class ActivitySelectAccessDateBinding extends ViewDataBinding {
  /**
   * Fields with the suffixes Custom, Day, Month, Week and Year form five parallel sets, each with
   * a ConstraintLayout box, a CheckBox, a description TextView, an ImageView icon and a title
   * TextView.
   */
  @NonNull
  public final ConstraintLayout boxCustom;

  @NonNull
  public final ConstraintLayout boxDay;

  @NonNull
  public final ConstraintLayout boxMonth;

  @NonNull
  public final ConstraintLayout boxWeek;

  @NonNull
  public final ConstraintLayout boxYear;

  /**
   * btnGrantAccess, iconBtn, divider, titleRecords and toolbar stand outside those five sets.
   */
  @NonNull
  public final FrameLayout btnGrantAccess;

  @NonNull
  public final CheckBox checkCustom;

  @NonNull
  public final CheckBox checkDay;

  @NonNull
  public final CheckBox checkMonth;

  @NonNull
  public final CheckBox checkWeek;

  @NonNull
  public final CheckBox checkYear;

  @NonNull
  public final TextView descCustom;

  @NonNull
  public final TextView descDay;

  @NonNull
  public final TextView descMonth;

  @NonNull
  public final TextView descWeek;

  @NonNull
  public final TextView descYear;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconBtn;

  @NonNull
  public final ImageView iconCustom;

  @NonNull
  public final ImageView iconDay;

  @NonNull
  public final ImageView iconMonth;

  @NonNull
  public final ImageView iconWeek;

  @NonNull
  public final ImageView iconYear;

  @NonNull
  public final TextView titleCustom;

  @NonNull
  public final TextView titleDay;

  @NonNull
  public final TextView titleMonth;

  @NonNull
  public final TextView titleRecords;

  @NonNull
  public final TextView titleWeek;

  @NonNull
  public final TextView titleYear;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three bindable fields start null and are read by the subclass's binding pass; mCurrentType
   * and mCustomDate are object types, so null must be handled before unboxing or formatting.
   */
  @Bindable
  protected SelectAccessDateActivity mActivity;

  @Bindable
  protected Integer mCurrentType;

  @Bindable
  protected Date mCustomDate;

  /**
   * The 30 view arguments are positional and many share a type, among them eleven TextViews and
   * six ImageViews, so swapping two of them compiles but wires the wrong view to a field.
   */
  protected ActivitySelectAccessDateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout boxCustom, ConstraintLayout boxDay,
      ConstraintLayout boxMonth, ConstraintLayout boxWeek, ConstraintLayout boxYear,
      FrameLayout btnGrantAccess, CheckBox checkCustom, CheckBox checkDay, CheckBox checkMonth,
      CheckBox checkWeek, CheckBox checkYear, TextView descCustom, TextView descDay,
      TextView descMonth, TextView descWeek, TextView descYear, View divider, ImageView iconBtn,
      ImageView iconCustom, ImageView iconDay, ImageView iconMonth, ImageView iconWeek,
      ImageView iconYear, TextView titleCustom, TextView titleDay, TextView titleMonth,
      TextView titleRecords, TextView titleWeek, TextView titleYear, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxCustom = boxCustom;
    this.boxDay = boxDay;
    this.boxMonth = boxMonth;
    this.boxWeek = boxWeek;
    this.boxYear = boxYear;
    this.btnGrantAccess = btnGrantAccess;
    this.checkCustom = checkCustom;
    this.checkDay = checkDay;
    this.checkMonth = checkMonth;
    this.checkWeek = checkWeek;
    this.checkYear = checkYear;
    this.descCustom = descCustom;
    this.descDay = descDay;
    this.descMonth = descMonth;
    this.descWeek = descWeek;
    this.descYear = descYear;
    this.divider = divider;
    this.iconBtn = iconBtn;
    this.iconCustom = iconCustom;
    this.iconDay = iconDay;
    this.iconMonth = iconMonth;
    this.iconWeek = iconWeek;
    this.iconYear = iconYear;
    this.titleCustom = titleCustom;
    this.titleDay = titleDay;
    this.titleMonth = titleMonth;
    this.titleRecords = titleRecords;
    this.titleWeek = titleWeek;
    this.titleYear = titleYear;
    this.toolbar = toolbar;
  }

  public abstract void setActivity(@Nullable SelectAccessDateActivity activity);

  @Nullable
  public SelectAccessDateActivity getActivity() {
    return mActivity;
  }

  public abstract void setCurrentType(@Nullable Integer currentType);

  @Nullable
  public Integer getCurrentType() {
    // Returns the boxed Integer as stored, which is null until setCurrentType runs.
    return mCurrentType;
  }

  public abstract void setCustomDate(@Nullable Date customDate);

  @Nullable
  public Date getCustomDate() {
    // Returns the field itself rather than a copy, so a caller that mutates the Date alters the
    // object this binding refers to.
    return mCustomDate;
  }

  @NonNull
  public static ActivitySelectAccessDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component; attachToRoot follows LayoutInflater and
    // adds the tree to root only when true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAccessDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectAccessDateBinding>inflateInternal(inflater, R.layout.activity_select_access_date, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySelectAccessDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySelectAccessDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached root view with no parent layout
    // parameters.
    return ViewDataBinding.<ActivitySelectAccessDateBinding>inflateInternal(inflater, R.layout.activity_select_access_date, null, false, component);
  }

  public static ActivitySelectAccessDateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySelectAccessDateBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_select_access_date.
    return (ActivitySelectAccessDateBinding)bind(component, view, R.layout.activity_select_access_date);
  }
}
