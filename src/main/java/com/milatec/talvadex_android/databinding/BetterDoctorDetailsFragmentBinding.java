/*
 * Gives typed access to every view in the better_doctor_details_fragment layout: profile header,
 * description cards for biography, education, language and speciality, the contact action buttons,
 * the access and expiry panels, and the toolbar. It holds three bindable variables: the owning
 * BetterDoctorDetailsFragment and two nullable Booleans for the pro and access-granted states. A
 * subclass implements the abstract setters. Instances are obtained through the static inflate or
 * bind factories. Each factory passes this layout's resource id, and the default binding component
 * when none is given, on to ViewDataBinding.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.milatec.talvadex_android.fragment.BetterDoctorDetailsFragment;
import com.milatec.talvadex_android.views.OvalAsyncImageView;

public abstract class BetterDoctorDetailsFragmentBinding extends ViewDataBinding {

    /**
     * Every view field is final and assigned once in the constructor, in the same order as the
     * parameter list.
     */
    public final LinearLayout addToList;
    public final ImageView backBtn;
    public final TextView bioDescription;
    public final ImageView biographyDescriptionImg;
    public final LinearLayout biographyDescriptionLayout;
    public final TextView biographyDescriptionTitle;
    public final CardView biographyLayout;
    /**
     * The three FloatingActionButton fields hold the contact actions shown on the profile.
     */
    public final FloatingActionButton callToDoctor;
    public final FloatingActionButton chatWithDoctor;
    public final FloatingActionButton directEmail;
    public final TextView eduTextView;
    public final ImageView educationDescriptionImg;
    public final LinearLayout educationDescriptionLayout;
    public final TextView educationDescriptionTitle;
    public final CardView educationLayout;
    /**
     * Declared as a plain View, so only View methods can be called on it without a cast.
     */
    public final View emptyView;
    public final CardView expirePanel;
    public final TextView expiredIn;
    public final TextView fullName;
    public final FrameLayout grantedAccessBox;
    public final ImageView icon;
    public final ImageView imageView11;
    public final TextView langTextView;
    public final LinearLayout languageDescriptionLayout;
    public final TextView languageDescriptionTitle;
    public final CardView languageLayout;
    public final LinearLayout nameLayout;
    /**
     * Typed as the project's OvalAsyncImageView, so callers can use that class's methods directly.
     */
    public final OvalAsyncImageView photo;
    public final TextView proLabel;
    public final TextView profRegion;
    public final ImageView profileImage;
    public final LinearLayout profileLayout;
    public final RelativeLayout requestMyRecords;
    public final ImageView specialityDescriptionImg;
    public final LinearLayout specialityDescriptionLayout;
    public final TextView specialityDescriptionTitle;
    public final CardView specialityLayout;
    public final TextView specialtyTextView;
    public final Toolbar toolbar;
    /**
     * Stays null until setFragment is called; getFragment returns whatever was last stored.
     */
    @Bindable
    protected BetterDoctorDetailsFragment mFragment;
    /**
     * A boxed Boolean that is null until setIsPro is called, so callers must check for null before
     * unboxing getIsPro().
     */
    @Bindable
    protected Boolean mIsPro;
    /**
     * Nullable in the same way as mIsPro: null means the value has not been set yet, which is
     * different from false.
     */
    @Bindable
    protected Boolean mIsAccessGranted;

    /**
     * The subclass passes views cast from its mapped array. Each cast must match the parameter in
     * this position, or construction fails with a ClassCastException.
     */
    protected BetterDoctorDetailsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout addToList, ImageView backBtn, TextView bioDescription, ImageView biographyDescriptionImg, LinearLayout biographyDescriptionLayout, TextView biographyDescriptionTitle, CardView biographyLayout, FloatingActionButton callToDoctor, FloatingActionButton chatWithDoctor, FloatingActionButton directEmail, TextView eduTextView, ImageView educationDescriptionImg, LinearLayout educationDescriptionLayout, TextView educationDescriptionTitle, CardView educationLayout, View emptyView, CardView expirePanel, TextView expiredIn, TextView fullName, FrameLayout grantedAccessBox, ImageView icon, ImageView imageView11, TextView langTextView, LinearLayout languageDescriptionLayout, TextView languageDescriptionTitle, CardView languageLayout, LinearLayout nameLayout, OvalAsyncImageView photo, TextView proLabel, TextView profRegion, ImageView profileImage, LinearLayout profileLayout, RelativeLayout requestMyRecords, ImageView specialityDescriptionImg, LinearLayout specialityDescriptionLayout, TextView specialityDescriptionTitle, CardView specialityLayout, TextView specialtyTextView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addToList = addToList;
        this.backBtn = backBtn;
        this.bioDescription = bioDescription;
        this.biographyDescriptionImg = biographyDescriptionImg;
        this.biographyDescriptionLayout = biographyDescriptionLayout;
        this.biographyDescriptionTitle = biographyDescriptionTitle;
        this.biographyLayout = biographyLayout;
        this.callToDoctor = callToDoctor;
        this.chatWithDoctor = chatWithDoctor;
        this.directEmail = directEmail;
        this.eduTextView = eduTextView;
        this.educationDescriptionImg = educationDescriptionImg;
        this.educationDescriptionLayout = educationDescriptionLayout;
        this.educationDescriptionTitle = educationDescriptionTitle;
        this.educationLayout = educationLayout;
        this.emptyView = emptyView;
        this.expirePanel = expirePanel;
        this.expiredIn = expiredIn;
        this.fullName = fullName;
        this.grantedAccessBox = grantedAccessBox;
        this.icon = icon;
        this.imageView11 = imageView11;
        this.langTextView = langTextView;
        this.languageDescriptionLayout = languageDescriptionLayout;
        this.languageDescriptionTitle = languageDescriptionTitle;
        this.languageLayout = languageLayout;
        this.nameLayout = nameLayout;
        this.photo = photo;
        this.proLabel = proLabel;
        this.profRegion = profRegion;
        this.profileImage = profileImage;
        this.profileLayout = profileLayout;
        this.requestMyRecords = requestMyRecords;
        this.specialityDescriptionImg = specialityDescriptionImg;
        this.specialityDescriptionLayout = specialityDescriptionLayout;
        this.specialityDescriptionTitle = specialityDescriptionTitle;
        this.specialityLayout = specialityLayout;
        this.specialtyTextView = specialtyTextView;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the fragment; null is accepted.
     */
    public abstract void setFragment(@Nullable BetterDoctorDetailsFragment fragment);

    public BetterDoctorDetailsFragment getFragment() {
        return mFragment;
    }

    /**
     * Accepts null as well as true and false.
     */
    public abstract void setIsPro(@Nullable Boolean isPro);

    public Boolean getIsPro() {
        return mIsPro;
    }

    public abstract void setIsAccessGranted(@Nullable Boolean isAccessGranted);

    public Boolean getIsAccessGranted() {
        return mIsAccessGranted;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the inflated view is not
     * added to it.
     */
    public static BetterDoctorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static BetterDoctorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates better_doctor_details_fragment through the data binding
        // machinery and returns the binding cast to this type.
        return ViewDataBinding.<BetterDoctorDetailsFragmentBinding>inflateInternal(inflater, R.layout.better_doctor_details_fragment, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the returned root view is detached.
     */
    public static BetterDoctorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static BetterDoctorDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<BetterDoctorDetailsFragmentBinding>inflateInternal(inflater, R.layout.better_doctor_details_fragment, null, false, component);
    }

    /**
     * For a view already inflated from better_doctor_details_fragment; it returns the binding for
     * that view instead of inflating a new one.
     */
    public static BetterDoctorDetailsFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static BetterDoctorDetailsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result to this type, which holds only when the view comes from this layout's
        // inflation.
        return (BetterDoctorDetailsFragmentBinding)bind(component, view, R.layout.better_doctor_details_fragment);
    }
}
