/*
 * Concrete binding for the ID verification screen. It finds the layout's views once and gives the
 * back button and two buttons click listeners, each carrying a source id. Every click is routed
 * through one dispatcher to a method of whichever activity is current at click time. A two-bit
 * dirty mask records pending work: invalidateAll sets 0x2, the only bit executeBindings acts on,
 * while setActivity sets 0x1. Because listeners read mActivity when clicked, swapping the activity
 * needs no view changes. Clicks that arrive while no activity is set are dropped.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class ActivityIdVerification1BindingImpl extends ActivityIdVerification1Binding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The action bar and title have no bound expressions, so they are located by id and placed
        // at slots 4 and 5 of the array mapBindings returns. The constructor casts those two slots
        // to customActionBar and title.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.custom_action_bar, 4);
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback88;

    public ActivityIdVerification1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a six-slot array, one slot per
        // referenced view. Slots 0 to 3 hold the root layout, the back button and the two buttons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityIdVerification1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        // Associates the root view with this binding so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback89 = new OnClickListener(this, 3);
        mCallback87 = new OnClickListener(this, 1);
        mCallback88 = new OnClickListener(this, 2);
        // Runs last so the first executeBindings pass sees every view and listener already
        // assigned, and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial mask with just the
                // full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // After setActivity the mask is 0x1, so this reports true until executeBindings clears
            // the mask to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 maps to a variable here, the same id setActivity reports through
        // notifyPropertyChanged. Any other id returns false and nothing is stored. A value of the
        // wrong type fails the cast with ClassCastException.
        if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.IdVerification1Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.IdVerification1Activity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Marks the activity as changed. executeBindings tests only 0x2, so a rebind triggered
            // by this bit alone just clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock. Any invalidation that lands during the
        // pass sets fresh bits, and those are handled by the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.activities.IdVerification1Activity activity = mActivity;

        // Listeners are attached only on a full refresh, which in practice means after
        // construction or an explicit invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backBtn.setOnClickListener(mCallback87);
            this.mboundView2.setOnClickListener(mCallback88);
            this.mboundView3.setOnClickListener(mCallback89);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mActivity into a local, null-checks it, then calls one handler, so a
        // concurrent setActivity cannot swap the activity between the check and the call.
        switch(sourceId) {
            // callback impl #3
            case 3: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.IdVerification1Activity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                // When no activity has been set the click does nothing. The same applies to cases
                // 1 and 2.
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onPassportClicked();
                }
                break;
            }
            // callback impl #1
            case 1: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.IdVerification1Activity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onBackPressed();
                }
                break;
            }
            // callback impl #2
            case 2: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.IdVerification1Activity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;

                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onIdValidateClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
