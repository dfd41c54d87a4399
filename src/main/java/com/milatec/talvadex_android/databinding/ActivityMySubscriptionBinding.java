/*
 * Gives typed access to the activity_my_subscription layout: three views captured at bind time
 * plus two bindable values, a MySubscriptionActivity and a BillingInfoData. The setters are
 * abstract, so a subclass must store into mActivity and mBilling and schedule the rebind. The
 * getters only return those fields, which stay null until set. Every static inflate and bind
 * overload ends in ViewDataBinding's inflateInternal or bind with this layout id. The overloads
 * without a component argument supply DataBindingUtil's default component.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.billing.BillingInfoData;
import com.milatec.talvadex_android.ui.activities.MySubscriptionActivity;

public abstract class ActivityMySubscriptionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView SubscriptionMonthIcon;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final Toolbar toolbar;
    @Bindable
    protected MySubscriptionActivity mActivity;
    @Bindable
    protected BillingInfoData mBilling;
    /**
     * Stores the views exactly as the subclass passes them. _localFieldCount is the number of
     * observables the base class tracks for this binding.
     */
    protected ActivityMySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView SubscriptionMonthIcon, RecyclerView rv, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.SubscriptionMonthIcon = SubscriptionMonthIcon;
        this.rv = rv;
        this.toolbar = toolbar;
    }
    public abstract void setActivity(@Nullable MySubscriptionActivity Activity);

    @Nullable
    public MySubscriptionActivity getActivity() {
        // Returns the last value passed to setActivity, or null.
        return mActivity;
    }

    public abstract void setBilling(@Nullable BillingInfoData Billing);

    @Nullable
    public BillingInfoData getBilling() {
        return mBilling;
    }

    @NonNull
    public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated layout is added to root, and root's layout params
        // apply to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMySubscriptionBinding>inflateInternal(inflater, R.layout.activity_my_subscription, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching, so the caller must add the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMySubscriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMySubscriptionBinding>inflateInternal(inflater, R.layout.activity_my_subscription, null, false, component);
    }
    public static ActivityMySubscriptionBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated from activity_my_subscription instead of inflating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityMySubscriptionBinding)bind(component, view, R.layout.activity_my_subscription);
    }
}
