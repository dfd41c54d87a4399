/*
 * Holds typed references to the views of the fragment_records layout, plus four bindable variables
 * that the layout reads: a view type, emptiness flags for the timeline and doctors lists, and the
 * owning DashboardRecordsFragment. The static inflate methods build the layout through
 * ViewDataBinding.inflateInternal, and the bind methods wrap a view that is already inflated. Both
 * paths return a subclass instance whose constructor fills every final view field. Getters read
 * the protected m-fields directly, while the setters are abstract, so the concrete subclass
 * decides how a new value is stored and applied. Until a setter runs, each variable stays null.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.fragment.DashboardRecordsFragment;

/**
 * Abstract because the four variable setters have no body here, so callers always receive a
 * subclass instance from inflate or bind.
 */
public abstract class FragmentRecordsBinding extends ViewDataBinding {
  /**
   * Every view field is final and marked non-null, and each is assigned exactly once in the
   * constructor from the parameter with the same name.
   */
  @NonNull
  public final ImageView alleryIcon;

  @NonNull
  public final ImageView backgroundDoctors;

  @NonNull
  public final ImageView backgroundTimeline;

  @NonNull
  public final TextView btnAllRecordsGrantAccess;

  @NonNull
  public final ImageView carePlansIcon;

  @NonNull
  public final ImageView claimsIcon;

  @NonNull
  public final ImageView demographicIcon;

  @NonNull
  public final SwipyRefreshLayout doctorsSwipeLayout;

  @NonNull
  public final RecyclerView doctorsView;

  @NonNull
  public final ImageView documentsIcon;

  @NonNull
  public final ImageView equipmentIcon;

  @NonNull
  public final ImageView favedIcon;

  @NonNull
  public final ImageView functionalStatusIcon;

  @NonNull
  public final ImageView goalsIcon;

  @NonNull
  public final ImageView labsIcon;

  @NonNull
  public final ImageView medicationsIcon;

  @NonNull
  public final TextView newAlergyCount;

  @NonNull
  public final TextView newCarePlansCount;

  @NonNull
  public final TextView newClaimsCount;

  @NonNull
  public final TextView newDemographicsCount;

  @NonNull
  public final TextView newDocumentsCount;

  @NonNull
  public final TextView newEquipmentCount;

  @NonNull
  public final TextView newFavedCount;

  @NonNull
  public final TextView newFunctionalStatusCount;

  @NonNull
  public final TextView newGoalsCount;

  @NonNull
  public final TextView newLabsCount;

  @NonNull
  public final TextView newMedicationsCount;

  @NonNull
  public final TextView newProblemsCount;

  @NonNull
  public final TextView newProcedureCount;

  @NonNull
  public final TextView newReferralsCount;

  @NonNull
  public final TextView newSocialHistoryCount;

  @NonNull
  public final TextView newVaccinesCount;

  @NonNull
  public final TextView newVisitsCount;

  @NonNull
  public final TextView newVitalsCount;

  @NonNull
  public final ImageView problemsIcon;

  @NonNull
  public final ImageView procedureIcon;

  @NonNull
  public final ImageView referralsIcon;

  @NonNull
  public final ImageView socialHistoryIcon;

  @NonNull
  public final TextView textDoctors;

  @NonNull
  public final TextView textTimeline;

  @NonNull
  public final SwipyRefreshLayout timelineSwipeLayout;

  @NonNull
  public final RecyclerView timelineview;

  @NonNull
  public final ImageView vaccinesIcon;

  @NonNull
  public final ImageView visitsIcon;

  @NonNull
  public final ImageView vitalsIcon;

  /**
   * Boxed Integer rather than int, so null is a valid value and means the view type has not been
   * set yet.
   */
  @Bindable
  protected Integer mViewType;

  /**
   * Boxed Boolean, so it has three states: null (never set), true and false, and readers must
   * handle null separately from false.
   */
  @Bindable
  protected Boolean mIsTimelineEmpty;

  /**
   * Same three-state rule as mIsTimelineEmpty, applied to the doctors list shown in doctorsView.
   */
  @Bindable
  protected Boolean mIsDoctorsEmpty;

  /**
   * Reference to the hosting fragment, kept so the layout can reach it. It stays null until
   * setFragment is called.
   */
  @Bindable
  protected DashboardRecordsFragment mFragment;

  /**
   * Parameters arrive in a fixed order that matches the field list, so adding or removing a view
   * means changing this signature and every call to it together. _localFieldCount is passed
   * straight to the superclass.
   */
  protected FragmentRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alleryIcon, ImageView backgroundDoctors, ImageView backgroundTimeline,
      TextView btnAllRecordsGrantAccess, ImageView carePlansIcon, ImageView claimsIcon,
      ImageView demographicIcon, SwipyRefreshLayout doctorsSwipeLayout,
      RecyclerView doctorsView, ImageView documentsIcon, ImageView equipmentIcon,
      ImageView favedIcon, ImageView functionalStatusIcon, ImageView goalsIcon, ImageView labsIcon,
      ImageView medicationsIcon, TextView newAlergyCount, TextView newCarePlansCount,
      TextView newClaimsCount, TextView newDemographicsCount, TextView newDocumentsCount,
      TextView newEquipmentCount, TextView newFavedCount, TextView newFunctionalStatusCount,
      TextView newGoalsCount, TextView newLabsCount, TextView newMedicationsCount,
      TextView newProblemsCount, TextView newProcedureCount, TextView newReferralsCount,
      TextView newSocialHistoryCount, TextView newVaccinesCount, TextView newVisitsCount,
      TextView newVitalsCount, ImageView problemsIcon, ImageView procedureIcon,
      ImageView referralsIcon, ImageView socialHistoryIcon, TextView textDoctors,
      TextView textTimeline, SwipyRefreshLayout timelineSwipeLayout, RecyclerView timelineview,
      ImageView vaccinesIcon, ImageView visitsIcon, ImageView vitalsIcon) {
    // The superclass constructor must run first; only then are the final view fields assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.alleryIcon = alleryIcon;
    this.backgroundDoctors = backgroundDoctors;
    this.backgroundTimeline = backgroundTimeline;
    this.btnAllRecordsGrantAccess = btnAllRecordsGrantAccess;
    this.carePlansIcon = carePlansIcon;
    this.claimsIcon = claimsIcon;
    this.demographicIcon = demographicIcon;
    this.doctorsSwipeLayout = doctorsSwipeLayout;
    this.doctorsView = doctorsView;
    this.documentsIcon = documentsIcon;
    this.equipmentIcon = equipmentIcon;
    this.favedIcon = favedIcon;
    this.functionalStatusIcon = functionalStatusIcon;
    this.goalsIcon = goalsIcon;
    this.labsIcon = labsIcon;
    this.medicationsIcon = medicationsIcon;
    this.newAlergyCount = newAlergyCount;
    this.newCarePlansCount = newCarePlansCount;
    this.newClaimsCount = newClaimsCount;
    this.newDemographicsCount = newDemographicsCount;
    this.newDocumentsCount = newDocumentsCount;
    this.newEquipmentCount = newEquipmentCount;
    this.newFavedCount = newFavedCount;
    this.newFunctionalStatusCount = newFunctionalStatusCount;
    this.newGoalsCount = newGoalsCount;
    this.newLabsCount = newLabsCount;
    this.newMedicationsCount = newMedicationsCount;
    this.newProblemsCount = newProblemsCount;
    this.newProcedureCount = newProcedureCount;
    this.newReferralsCount = newReferralsCount;
    this.newSocialHistoryCount = newSocialHistoryCount;
    this.newVaccinesCount = newVaccinesCount;
    this.newVisitsCount = newVisitsCount;
    this.newVitalsCount = newVitalsCount;
    this.problemsIcon = problemsIcon;
    this.procedureIcon = procedureIcon;
    this.referralsIcon = referralsIcon;
    this.socialHistoryIcon = socialHistoryIcon;
    this.textDoctors = textDoctors;
    this.textTimeline = textTimeline;
    this.timelineSwipeLayout = timelineSwipeLayout;
    this.timelineview = timelineview;
    this.vaccinesIcon = vaccinesIcon;
    this.visitsIcon = visitsIcon;
    this.vitalsIcon = vitalsIcon;
  }

  /**
   * No body here, so a subclass must implement it and write mViewType, which getViewType then
   * returns.
   */
  public abstract void setViewType(@Nullable Integer viewType);

  @Nullable
  public Integer getViewType() {
    // Returns the field as stored, with no default, so it yields null before setViewType has been
    // called.
    return mViewType;
  }

  /**
   * Implemented by a subclass, which is expected to write mIsTimelineEmpty.
   */
  public abstract void setIsTimelineEmpty(@Nullable Boolean isTimelineEmpty);

  @Nullable
  public Boolean getIsTimelineEmpty() {
    return mIsTimelineEmpty;
  }

  /**
   * Implemented by a subclass, which is expected to write mIsDoctorsEmpty.
   */
  public abstract void setIsDoctorsEmpty(@Nullable Boolean isDoctorsEmpty);

  @Nullable
  public Boolean getIsDoctorsEmpty() {
    return mIsDoctorsEmpty;
  }

  /**
   * Implemented by a subclass, which is expected to write mFragment.
   */
  public abstract void setFragment(@Nullable DashboardRecordsFragment fragment);

  @Nullable
  public DashboardRecordsFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component from DataBindingUtil
    // so callers never handle it themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_records under root. When attachToRoot is true, LayoutInflater
    // adds the new view to root. The generic type argument fixes the return type, so no cast is
    // needed here.
    return ViewDataBinding.<FragmentRecordsBinding>inflateInternal(inflater, R.layout.fragment_records, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, which routes through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the inflated view is not attached to anything. Without a
    // parent, LayoutInflater cannot apply the layout parameters that the XML declares on the root
    // view.
    return ViewDataBinding.<FragmentRecordsBinding>inflateInternal(inflater, R.layout.fragment_records, null, false, component);
  }

  public static FragmentRecordsBinding bind(@NonNull View view) {
    // Used when the fragment_records view already exists, for example after inflating it some
    // other way. It supplies the default component and delegates.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected static bind with the layout id, then casts the general
    // result back to FragmentRecordsBinding.
    return (FragmentRecordsBinding)bind(component, view, R.layout.fragment_records);
  }
}
