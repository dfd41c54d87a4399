/*
 * Connects the pre-membership layout to a PreMembershipActivity by wiring three buttons to its
 * subscribe, cancel and sign-out handlers. Construction resolves six view slots, builds three
 * callbacks with ids 1 to 3 and invalidates. executeBindings attaches the callbacks when the
 * full-refresh bit is pending. Each click forwards to whatever activity is set at that moment, and
 * does nothing when none is.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ActivityPreMembershipBindingImpl extends ActivityPreMembershipBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * illustration and description are found by resource id into slots 4 and 5; slots 0 to 3 are
     * not in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.illustration, 4);
        sViewsWithIds.put(R.id.description, 5);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Name suffixes are not the ids: mCallback101 carries id 1 (subscribe), mCallback102 id 2
     * (cancel), mCallback103 id 3 (sign out).
     */
    private final android.view.View.OnClickListener mCallback102;
    private final android.view.View.OnClickListener mCallback103;
    private final android.view.View.OnClickListener mCallback101;

    /**
     * Allocates six slots: 0 is the ConstraintLayout root, 1 to 3 are the buttons, and 4 and 5 are
     * the id-located views.
     */
    public ActivityPreMembershipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPreMembershipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own order: cancel from slot 2, sign out from 3,
        // subscribe from 1, description from 5, illustration from 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        this.btnCancel.setTag(null);
        this.btnSignOut.setTag(null);
        this.btnSubscribe.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback103 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback101 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x2 is the full-refresh bit here, and bit 0x1 belongs to setActivity.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 2; any other id returns false and leaves the binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.PreMembershipActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Raises bit 0x1, which executeBindings never tests, so no view work follows; clicks see the
     * new activity because each handler reads mActivity when it fires.
     */
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.PreMembershipActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Always returns false, because the superclass was given a count of 0 observable fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Snapshots and zeroes the mask under the lock, then attaches the three listeners only when
     * bit 0x2 was pending, which covers the first bind after construction.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.activities.PreMembershipActivity activity = mActivity;

        if ((dirtyFlags & 0x2L) != 0) {

            this.btnCancel.setOnClickListener(mCallback102);
            this.btnSignOut.setOnClickListener(mCallback103);
            this.btnSubscribe.setOnClickListener(mCallback101);
        }
    }
    /**
     * Id 1 calls onSubscribeClick, 2 onCancelClick and 3 onSignOutClick, each only when an
     * activity is set; other ids match no case and are ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PreMembershipActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onSubscribeClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PreMembershipActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onCancelClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.milatec.talvadex_android.ui.activities.PreMembershipActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.onSignOutClick();
                }
                break;
            }
        }
    }
}
