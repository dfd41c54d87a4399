/*
 * Declares typed view fields and two bindable variables, a UserModel and a PatientMainActivity,
 * for the activity_patient_main layout, along with static factories that create a binding from it.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and both
 * bind overloads end in the inherited bind with the same id. Subclasses implement setUserModel and
 * setActivity, and the getters here only read back the protected fields.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.activities.PatientMainActivity;

/**
 * Holds one final reference per view with an id, so callers reach views without findViewById; all
 * of these references are fixed at construction.
 */
public abstract class ActivityPatientMainBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton BackButton;

  @NonNull
  public final TextView activityTitle;

  @NonNull
  public final ImageView allRecordsIcon;

  @NonNull
  public final LinearLayout careTeamButton;

  @NonNull
  public final ImageView careTeamIcon;

  @NonNull
  public final TextView careTeamIconName;

  @NonNull
  public final LinearLayout chatButton;

  @NonNull
  public final ImageView chatIcon;

  @NonNull
  public final TextView chatIconName;

  @NonNull
  public final RelativeLayout customActionBar;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageButton gridViewType;

  @NonNull
  public final ImageButton hamburgerMenu;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView homeIconName;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final TextView newMessagesCount;

  @NonNull
  public final TextView recordIconName;

  @NonNull
  public final ImageView recordsIcon;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final LinearLayout tabBar;

  @NonNull
  public final TextView versionTxt;

  /**
   * Null until a subclass stores a model through setUserModel; getUserModel returns whatever was
   * last stored.
   */
  @Bindable
  protected UserModel mUserModel;

  /**
   * Follows the same rule as mUserModel, but is filled through setActivity.
   */
  @Bindable
  protected PatientMainActivity mActivity;

  /**
   * The views arrive already located and cast, in the same order as the fields; _localFieldCount
   * is passed unchanged to ViewDataBinding.
   */
  protected ActivityPatientMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton BackButton, TextView activityTitle, ImageView allRecordsIcon,
      LinearLayout careTeamButton, ImageView careTeamIcon, TextView careTeamIconName,
      LinearLayout chatButton, ImageView chatIcon, TextView chatIconName,
      RelativeLayout customActionBar, DrawerLayout drawer, FrameLayout fragment,
      ImageButton gridViewType, ImageButton hamburgerMenu, RelativeLayout header,
      TextView homeIconName, NavigationView navigationView, TextView newMessagesCount,
      TextView recordIconName, ImageView recordsIcon, ImageButton searchButton, LinearLayout tabBar,
      TextView versionTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BackButton = BackButton;
    this.activityTitle = activityTitle;
    this.allRecordsIcon = allRecordsIcon;
    this.careTeamButton = careTeamButton;
    this.careTeamIcon = careTeamIcon;
    this.careTeamIconName = careTeamIconName;
    this.chatButton = chatButton;
    this.chatIcon = chatIcon;
    this.chatIconName = chatIconName;
    this.customActionBar = customActionBar;
    this.drawer = drawer;
    this.fragment = fragment;
    this.gridViewType = gridViewType;
    this.hamburgerMenu = hamburgerMenu;
    this.header = header;
    this.homeIconName = homeIconName;
    this.navigationView = navigationView;
    this.newMessagesCount = newMessagesCount;
    this.recordIconName = recordIconName;
    this.recordsIcon = recordsIcon;
    this.searchButton = searchButton;
    this.tabBar = tabBar;
    this.versionTxt = versionTxt;
  }

  /**
   * This method is abstract, so how the value is stored and whether a rebind follows depend on the
   * subclass; getUserModel only reads mUserModel.
   */
  public abstract void setUserModel(@Nullable UserModel UserModel);

  @Nullable
  public UserModel getUserModel() {
    return mUserModel;
  }

  public abstract void setActivity(@Nullable PatientMainActivity Activity);

  @Nullable
  public PatientMainActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static ActivityPatientMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPatientMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the inflated root view is
    // not added to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_patient_main, root, attachToRoot, component)
        ;
  }

  @NonNull
  public static ActivityPatientMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPatientMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload called with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_patient_main, null, false, component)
        ;
  }

  public static ActivityPatientMainBinding bind(@NonNull View view) {
    // The view should be the root inflated from activity_patient_main.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPatientMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind is keyed by this layout id, and the cast assumes the binding it returns
    // belongs to that layout.
    return (ActivityPatientMainBinding)bind(component, view, R.layout.activity_patient_main);
  }
}
