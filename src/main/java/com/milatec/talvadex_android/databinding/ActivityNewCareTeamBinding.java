/*
 * Gives typed access to the activity_new_care_team layout: twelve views for an action bar, a
 * scrolling form of text inputs with a state Spinner, and search and bottom buttons. It also holds
 * two bindable values, a CareMember item and a NewCareTeamActivity. setItem and setActivity are
 * abstract, so a subclass decides how a new value reaches the views and must fill mItem and
 * mActivity, which the getters return as they are. The static inflate and bind overloads all
 * resolve to ViewDataBinding's inflateInternal or bind with this layout id. The overloads without
 * a component use DataBindingUtil's default component.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.observable.CareMember;
import com.milatec.talvadex_android.ui.activities.NewCareTeamActivity;

public abstract class ActivityNewCareTeamBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout actionBar;
    @NonNull
    public final TextView activityTitle;
    @NonNull
    public final ImageButton back;
    @NonNull
    public final FrameLayout bottomButton;
    @NonNull
    public final TextInputEditText city;
    @NonNull
    public final NestedScrollView content;
    @NonNull
    public final TextInputEditText facilityName;
    @NonNull
    public final TextInputEditText firstName;
    @NonNull
    public final TextInputEditText lastName;
    @NonNull
    public final RelativeLayout searchButton;
    @NonNull
    public final TextInputEditText specialty;
    @NonNull
    public final Spinner state;
    /**
     * Set only through the abstract setter; stays null until the subclass stores a value.
     */
    @Bindable
    protected CareMember mItem;
    @Bindable
    protected NewCareTeamActivity mActivity;
    /**
     * The parameter order fixes which view lands in which field, so a subclass must pass the views
     * in this exact sequence.
     */
    protected ActivityNewCareTeamBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout actionBar, TextView activityTitle, ImageButton back,
        FrameLayout bottomButton, TextInputEditText city, NestedScrollView content,
        TextInputEditText facilityName, TextInputEditText firstName, TextInputEditText lastName,
        RelativeLayout searchButton, TextInputEditText specialty, Spinner state) {
        // The base class gets the root and the count of locally observed fields before the view
        // fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionBar = actionBar;
        this.activityTitle = activityTitle;
        this.back = back;
        this.bottomButton = bottomButton;
        this.city = city;
        this.content = content;
        this.facilityName = facilityName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.searchButton = searchButton;
        this.specialty = specialty;
        this.state = state;
    }
    /**
     * A subclass is expected to store the item in mItem so that getItem reflects it.
     */
    public abstract void setItem(@Nullable CareMember Item);

    @Nullable
    public CareMember getItem() {
        // Returns null before the first setItem call, or after setItem(null).
        return mItem;
    }

    public abstract void setActivity(@Nullable NewCareTeamActivity Activity);

    @Nullable
    public NewCareTeamActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityNewCareTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component. attachToRoot true adds the inflated layout to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewCareTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewCareTeamBinding>inflateInternal(inflater, R.layout.activity_new_care_team, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityNewCareTeamBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds the layout without a parent, so it is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityNewCareTeamBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityNewCareTeamBinding>inflateInternal(inflater, R.layout.activity_new_care_team, null, false, component);
    }
    public static ActivityNewCareTeamBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_new_care_team rather than creating new
        // views.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewCareTeamBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base binding returned for this layout id to the typed binding.
        return (ActivityNewCareTeamBinding)bind(component, view, R.layout.activity_new_care_team);
    }
}
