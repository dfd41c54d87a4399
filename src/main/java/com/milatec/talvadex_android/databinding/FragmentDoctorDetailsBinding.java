/*
 * Holds the typed views of the fragment_doctor_details layout: twenty-nine views become final,
 * non-null fields, and three bindable variables hold the owning fragment, a DoctorDetailPageModel
 * and a UserModel. Callers get instances only from the static inflate or bind methods, and all of
 * them end in ViewDataBinding with the same layout resource. The three abstract setters are left
 * for a subclass. Each getter returns the value last stored in its field, or null before any value
 * is stored.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.clans.fab.FloatingActionMenu;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.DoctorDetailPageModel;
import com.milatec.talvadex_android.model.users.UserModel;
import com.milatec.talvadex_android.ui.fragment.DoctorDetailsFragment;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class FragmentDoctorDetailsBinding extends ViewDataBinding {
  /**
   * This menu widget comes from the com.github.clans.fab library. Like every view field here, it
   * is assigned once in the constructor and never replaced.
   */
  @NonNull
  public final FloatingActionMenu actionMenu;

  @NonNull
  public final CardView biographyBox;

  @NonNull
  public final TextView biographyDescription;

  @NonNull
  public final ImageView biographyIcon;

  @NonNull
  public final TextView biographyTitle;

  @NonNull
  public final FrameLayout btnAddToList;

  @NonNull
  public final CardView expirePanel;

  @NonNull
  public final TextView expiredIn;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final FrameLayout grantedAccessBox;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconAddToList;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final CardView languageBox;

  @NonNull
  public final TextView languageDescription;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameBox;

  /**
   * OvalAsyncImageView is a view type from the app's views package, kept at its own type so
   * callers need no cast.
   */
  @NonNull
  public final OvalAsyncImageView photo;

  @NonNull
  public final TextView proLabel;

  @NonNull
  public final FrameLayout profileLayout;

  @NonNull
  public final ImageView specialityIcon;

  @NonNull
  public final TextView specialityTitle;

  @NonNull
  public final TextView specialty;

  @NonNull
  public final CardView specialtyBox;

  @NonNull
  public final TextView specialtyDescription;

  /**
   * This is the AppCompat Toolbar, not the framework Toolbar, so code that uses it must use the
   * androidx API.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * The bindable variables are protected, so only subclasses assign them; getFragment reads this
   * field directly.
   */
  @Bindable
  protected DoctorDetailsFragment mFragment;

  /**
   * Holds the page model; getItem returns it as is, with no copy.
   */
  @Bindable
  protected DoctorDetailPageModel mItem;

  /**
   * Holds the user model; like the other two variables, it stays null until setUser stores a
   * value.
   */
  @Bindable
  protected UserModel mUser;

  /**
   * Arguments must arrive in exactly this order. Several neighbouring parameters share a type (for
   * example TextView, TextView), so a swapped pair would still compile but wire the wrong view.
   */
  protected FragmentDoctorDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionMenu actionMenu, CardView biographyBox,
      TextView biographyDescription, ImageView biographyIcon, TextView biographyTitle,
      FrameLayout btnAddToList, CardView expirePanel, TextView expiredIn, FrameLayout frameLayout,
      FrameLayout grantedAccessBox, ImageView icon, ImageView iconAddToList, ImageView imageView11,
      ImageView imageView4, ConstraintLayout infoPanel, CardView languageBox,
      TextView languageDescription, TextView languageTitle, TextView name, LinearLayout nameBox,
      OvalAsyncImageView photo, TextView proLabel, FrameLayout profileLayout,
      ImageView specialityIcon, TextView specialityTitle, TextView specialty, CardView specialtyBox,
      TextView specialtyDescription, Toolbar toolbar) {
    // The base class receives the root and the observed-field count before any view field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionMenu = actionMenu;
    this.biographyBox = biographyBox;
    this.biographyDescription = biographyDescription;
    this.biographyIcon = biographyIcon;
    this.biographyTitle = biographyTitle;
    this.btnAddToList = btnAddToList;
    this.expirePanel = expirePanel;
    this.expiredIn = expiredIn;
    this.frameLayout = frameLayout;
    this.grantedAccessBox = grantedAccessBox;
    this.icon = icon;
    this.iconAddToList = iconAddToList;
    this.imageView11 = imageView11;
    this.imageView4 = imageView4;
    this.infoPanel = infoPanel;
    this.languageBox = languageBox;
    this.languageDescription = languageDescription;
    this.languageTitle = languageTitle;
    this.name = name;
    this.nameBox = nameBox;
    this.photo = photo;
    this.proLabel = proLabel;
    this.profileLayout = profileLayout;
    this.specialityIcon = specialityIcon;
    this.specialityTitle = specialityTitle;
    this.specialty = specialty;
    this.specialtyBox = specialtyBox;
    this.specialtyDescription = specialtyDescription;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(@Nullable DoctorDetailsFragment fragment);

  @Nullable
  public DoctorDetailsFragment getFragment() {
    return mFragment;
  }

  /**
   * Declared abstract; any implementation must accept a null item.
   */
  public abstract void setItem(@Nullable DoctorDetailPageModel item);

  @Nullable
  public DoctorDetailPageModel getItem() {
    return mItem;
  }

  /**
   * Declared abstract; any implementation must accept a null user.
   */
  public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  @NonNull
  public static FragmentDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and otherwise behaves like the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root; when it is false, root only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentDoctorDetailsBinding>inflateInternal(inflater, R.layout.fragment_doctor_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDoctorDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false for attach, so the returned root is detached and has no parent
    // layout params.
    return ViewDataBinding.<FragmentDoctorDetailsBinding>inflateInternal(inflater, R.layout.fragment_doctor_details, null, false, component);
  }

  public static FragmentDoctorDetailsBinding bind(@NonNull View view) {
    // Binds an existing view through the default component instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDoctorDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout resource, and the result is cast to this
    // type.
    return (FragmentDoctorDetailsBinding)bind(component, view, R.layout.fragment_doctor_details);
  }
}
