/*
 * Declares the views and two bindable variables of the ID-validation layout, leaving the setters
 * to a subclass, and offers static factories that inflate or bind that layout. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads. All of
 * them use R.layout.activity_id_validation. getActivity and getModel return whatever the subclass
 * setters last stored in mActivity and mModel.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.IdValidationStatusModel;
import com.milatec.talvadex_android.ui.activities.IdValidationActivity;
import com.milatec.talvadex_android.views.CustomExpandLayout;

public abstract class ActivityIdValidationBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backBtn;
    @NonNull
    public final CustomExpandLayout backExpandLayout;
    @NonNull
    public final RelativeLayout customActionBar;
    @NonNull
    public final CustomExpandLayout frontExpandLayout;
    @NonNull
    public final LinearLayout nsLayout;
    @NonNull
    public final CustomExpandLayout selfieExpandLayout;
    @NonNull
    public final FrameLayout submit;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView title;
    @Bindable
    protected IdValidationActivity mActivity;
    @Bindable
    protected IdValidationStatusModel mModel;

    protected ActivityIdValidationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageButton backBtn, CustomExpandLayout backExpandLayout, RelativeLayout customActionBar,
            CustomExpandLayout frontExpandLayout, LinearLayout nsLayout, CustomExpandLayout selfieExpandLayout,
            FrameLayout submit, TextView text, TextView title) {
        // _localFieldCount tells ViewDataBinding how many observable objects the subclass can
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.backBtn = backBtn;
        this.backExpandLayout = backExpandLayout;
        this.customActionBar = customActionBar;
        this.frontExpandLayout = frontExpandLayout;
        this.nsLayout = nsLayout;
        this.selfieExpandLayout = selfieExpandLayout;
        this.submit = submit;
        this.text = text;
        this.title = title;
    }

    public abstract void setActivity(@Nullable IdValidationActivity activity);

    public abstract void setModel(@Nullable IdValidationStatusModel model);

    @Nullable
    public IdValidationActivity getActivity() {
        return mActivity;
    }

    @Nullable
    public IdValidationStatusModel getModel() {
        return mModel;
    }

    @NonNull
    public static ActivityIdValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated layout is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIdValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal creates the binding for this layout id.
        return (ActivityIdValidationBinding)inflateInternal(inflater, R.layout.activity_id_validation, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityIdValidationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityIdValidationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // view hierarchy itself.
        return (ActivityIdValidationBinding)inflateInternal(inflater, R.layout.activity_id_validation, null, false, component);
    }

    public static ActivityIdValidationBinding bind(@NonNull View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityIdValidationBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view of this layout. The cast holds only when the view was
        // inflated from activity_id_validation.
        return (ActivityIdValidationBinding)bind(component, view, R.layout.activity_id_validation);
    }
}
