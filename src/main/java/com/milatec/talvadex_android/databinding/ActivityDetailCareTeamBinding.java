/*
 * Binds the doctor-detail screen's layout to typed fields: the toolbar, back button, profile image
 * and frame, name and region texts, speciality, biography and language cards, three floating
 * action buttons and a bottom bar. It declares four bindable variables, for the application type,
 * the doctor item, the activity and a care-team flag. Their setters are abstract, so a subclass
 * decides how each value reaches the views, and the getters return the stored value. Static
 * inflate overloads build the view tree from a LayoutInflater, and bind overloads wrap an existing
 * view; both use the default DataBindingUtil component unless one is given.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.betterDoctorData.DoctorModel;
import com.milatec.talvadex_android.model.billing.ApplicationType;
import com.milatec.talvadex_android.ui.activities.DetailCareTeamActivity;

public abstract class ActivityDetailCareTeamBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final LinearLayout biography;

  @NonNull
  public final CardView biographyLayout;

  @NonNull
  public final FrameLayout bottomBar;

  @NonNull
  public final FloatingActionButton callToDoctor;

  @NonNull
  public final FloatingActionButton chatWithDoctor;

  @NonNull
  public final FloatingActionButton directEmail;

  @NonNull
  public final CardView languageLayout;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView proLabel;

  @NonNull
  public final TextView profRegion;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final LinearLayout specialityDescriptionLayout;

  @NonNull
  public final CardView specialityLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Holds whatever setAppType last stored and may be null; its effect on the views rests with the
   * subclass.
   */
  @Bindable
  protected ApplicationType mAppType;

  /**
   * The doctor shown on this screen; null until setItem is called.
   */
  @Bindable
  protected DoctorModel mItem;

  /**
   * Typed as DetailCareTeamActivity so that the subclass can call that activity's methods
   * directly.
   */
  @Bindable
  protected DetailCareTeamActivity mActivity;

  /**
   * Boxed so that an unset value stays null and can be told apart from false.
   */
  @Bindable
  protected Boolean mIsAddeddToCareTeam;

  /**
   * Each view reference comes from the caller and is assigned once here; the fields are final, so
   * they always point at the views of this inflation.
   */
  protected ActivityDetailCareTeamBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backBtn, LinearLayout biography,
      CardView biographyLayout, FrameLayout bottomBar, FloatingActionButton callToDoctor,
      FloatingActionButton chatWithDoctor, FloatingActionButton directEmail, CardView languageLayout,
      LinearLayout nameLayout, TextView proLabel, TextView profRegion, ImageView profileImage,
      FrameLayout profileLayout, LinearLayout specialityDescriptionLayout,
      CardView specialityLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.biography = biography;
    this.biographyLayout = biographyLayout;
    this.bottomBar = bottomBar;
    this.callToDoctor = callToDoctor;
    this.chatWithDoctor = chatWithDoctor;
    this.directEmail = directEmail;
    this.languageLayout = languageLayout;
    this.nameLayout = nameLayout;
    this.proLabel = proLabel;
    this.profRegion = profRegion;
    this.profileImage = profileImage;
    this.profileLayout = profileLayout;
    this.specialityDescriptionLayout = specialityDescriptionLayout;
    this.specialityLayout = specialityLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so whether storing the value also schedules a rebind is left to the implementing
   * class.
   */
  public abstract void setAppType(@Nullable ApplicationType appType);

  @Nullable
  public ApplicationType getAppType() {
    return mAppType;
  }

  public abstract void setItem(@Nullable DoctorModel item);

  @Nullable
  public DoctorModel getItem() {
    return mItem;
  }

  public abstract void setActivity(@Nullable DetailCareTeamActivity activity);

  @Nullable
  public DetailCareTeamActivity getActivity() {
    return mActivity;
  }

  public abstract void setIsAddeddToCareTeam(@Nullable Boolean isAddeddToCareTeam);

  @Nullable
  public Boolean getIsAddeddToCareTeam() {
    return mIsAddeddToCareTeam;
  }

  /**
   * Adds the default component and delegates to the four-argument overload.
   */
  @NonNull
  public static ActivityDetailCareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailCareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_detail_care_team; with attachToRoot false, root only supplies layout
    // parameters and the caller adds the view itself.
    return ViewDataBinding.<ActivityDetailCareTeamBinding>inflateInternal(inflater, R.layout.activity_detail_care_team, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDetailCareTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDetailCareTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag leave the inflated tree detached, so the caller must place
    // the binding's root view.
    return ViewDataBinding.<ActivityDetailCareTeamBinding>inflateInternal(inflater, R.layout.activity_detail_care_team, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static ActivityDetailCareTeamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDetailCareTeamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_detail_care_team.
    return (ActivityDetailCareTeamBinding)bind(component, view, R.layout.activity_detail_care_team);
  }
}
