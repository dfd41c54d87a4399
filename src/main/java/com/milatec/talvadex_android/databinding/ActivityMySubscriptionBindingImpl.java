/*
 * Binds the subscription screen. Three click listeners on slots 1, 6 and 7 call the activity, and
 * four text views on slots 2 to 5 show values read from the billing object. setActivity and
 * setBilling store their value, set a dirty bit, report the change and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views those
 * bits affect. The listener objects are built once in the constructor and attached on the full
 * pass, and each click reads mActivity and mBilling at the moment it fires.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

/**
 * Binding for the subscription screen: the plan's name, start and end dates and days left come
 * from billing; back, change plan and cancel call the activity (source ids 1 to 3).
 */
public class ActivityMySubscriptionBindingImpl extends ActivityMySubscriptionBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views have an id but no expression. The value is the slot mapBindings fills for
        // each one, later passed up as the icon, the list and the toolbar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.SubscriptionMonthIcon, 8);
        sViewsWithIds.put(R.id.rv, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * Typed as a plain View because only a click listener is set on it, the one with source id 1.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.view.View mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback222;
    @Nullable
    private final android.view.View.OnClickListener mCallback223;
    @Nullable
    private final android.view.View.OnClickListener mCallback224;

    public ActivityMySubscriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; 1 back, 2 to 5 the plan texts, 6 change plan, 7 cancel; 8 to 10 have
        // ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its declared type, and a slot holding another view type fails here with
     * ClassCastException. The local field count of 0 means no observable fields are tracked.
     */
    private ActivityMySubscriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[10]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the tag that mapBindings used to find this view; the same is done for every bound
        // view below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.view.View) bindings[7];
        this.mboundView7.setTag(null);
        // Links the binding to its root, so a later lookup from the root view finds this binding.
        setRootTag(root);
        // listeners
        mCallback222 = new OnClickListener(this, 1);
        mCallback223 = new OnClickListener(this, 2);
        mCallback224 = new OnClickListener(this, 3);
        // Called last, after the listeners exist, so the first executeBindings pass has them to
        // attach.
        invalidateAll();
    }

    /**
     * Replaces the bits rather than ORing them, since the full bit covers everything. For example,
     * 0x4 & 0x6 is nonzero, so the texts are bound, and 0x4 & 0x4 is nonzero, so the listeners are
     * attached too.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind bit: the first pass binds every view.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings clears the bits.
            // The lock makes a write from another thread visible here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 and 9 are the ids that setActivity and setBilling pass to notifyPropertyChanged. Any
        // other id changes nothing and returns false, and a value of the wrong type for 2 or 9
        // throws ClassCastException.
        if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.MySubscriptionActivity) variable);
        }
        else if (9 == variableId) {
            setBilling((com.milatec.talvadex_android.model.billing.BillingInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.MySubscriptionActivity Activity) {
        // No view shows the activity, so bit 0x1 alone makes executeBindings update nothing;
        // clicks still see the new value because they read mActivity when they fire.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setBilling(@Nullable com.milatec.talvadex_android.model.billing.BillingInfoData Billing) {
        // Sets 0x2, which executeBindings masks with 0x6 to refresh all four texts. If setBilling
        // runs several times before that pass, only the last value is bound.
        this.mBilling = Billing;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, a field change never starts a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter that runs during binding sets its bit
            // again and requests another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.activities.MySubscriptionActivity activity = mActivity;
        // Read once into locals, so the whole pass uses one billing value even if setBilling runs
        // in the middle of it.
        com.milatec.talvadex_android.model.billing.BillingInfoData billing = mBilling;
        java.lang.String billingSubscriptionName = null;

        // 0x6 means billing (0x2) or a full pass (0x4). After setActivity alone, dirtyFlags is
        // 0x1, 0x1 & 0x6 is 0, and no text changes; after setBilling it is 0x2 and all four texts
        // are set again.
        if ((dirtyFlags & 0x6L) != 0) {
                // The plan's name, its dates and the days left all follow billing; a null billing
                // empties them.
                if (billing != null) {
                    // read billing.subscriptionName
                    billingSubscriptionName = billing.getSubscriptionName();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, billingSubscriptionName);
        }
        java.lang.String billingStrFrom = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (billing != null) {
                    // read billing.strFrom
                    billingStrFrom = billing.getStrFrom();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, billingStrFrom);
        }
        java.lang.String billingStrUntilTo = null;

        if ((dirtyFlags & 0x6L) != 0) {
                if (billing != null) {
                    // read billing.strUntilTo
                    billingStrUntilTo = billing.getStrUntilTo();
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, billingStrUntilTo);
        }
        java.lang.String billingToLeftStrContext = null;

        // toLeftStr needs a Context, and it is taken from the root view.
        if ((dirtyFlags & 0x6L) != 0) {
                if (billing != null) {
                    // read billing.toLeftStr(getRoot().context)
                    billingToLeftStrContext = billing.toLeftStr(getRoot().getContext());
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, billingToLeftStrContext);
        }

        // The listeners never change, so they are set on the full rebind only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView1.setOnClickListener(mCallback222);
            this.mboundView6.setOnClickListener(mCallback223);
            this.mboundView7.setOnClickListener(mCallback224);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The activity is read when the click arrives; without one the click is dropped.
        switch(sourceId) {
            case 1: {
                com.milatec.talvadex_android.ui.activities.MySubscriptionActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onBackClicked();
                }
                break;
            }
            case 2: {
                com.milatec.talvadex_android.ui.activities.MySubscriptionActivity activity = mActivity;
                // billing is also read at click time and is passed on even when null; only the
                // activity is checked.
                com.milatec.talvadex_android.model.billing.BillingInfoData billing = mBilling;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onChangePlanClicked(billing);
                }
                break;
            }
            case 3: {
                com.milatec.talvadex_android.ui.activities.MySubscriptionActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onCancelClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): billing
        flag 2 (0x4L): null
    flag mapping end*/
}
