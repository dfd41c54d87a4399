/*
 * Binds the passport validation layout to a PassportValidationActivity so that tapping the back
 * button calls the activity's onBackPressed. The constructor maps the view tree into slots,
 * creates one click callback and marks the initial bind as pending, and executeBindings then
 * attaches that callback. setActivity only stores the activity and flags it, because the click
 * handler reads mActivity when the click happens rather than at bind time.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ActivityPassportValidationBindingImpl extends ActivityPassportValidationBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 hold views that have ids but no bound expressions; the constructor passes
        // them to the parent as the action bar RelativeLayout and the title TextView.
        sViewsWithIds.put(R.id.custom_action_bar, 2);
        sViewsWithIds.put(R.id.title, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mBackButtonCallback;
    // dirty flags: bit 0 = activity, bit 1 = initial bind
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityPassportValidationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 is the root LinearLayout, 1 is the back button, and 2
        // and 3 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPassportValidationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.backBtn.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mBackButtonCallback = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which discards the all-ones start value so that only
                // the initial-bind bit stays set.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 2 returns false; a value of another type throws ClassCastException at
        // the cast.
        if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.PassportValidationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.PassportValidationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the field count passed to super is 0 and no fields are observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setActivity running at the same
            // time marks its work for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.activities.PassportValidationActivity Activity = mActivity;
        // Only the initial-bind bit wires the listener. After setActivity alone the flags are 0x1,
        // and 0x1 & 0x2 is 0, so nothing is rebound.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backBtn.setOnClickListener(mBackButtonCallback);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Activity != null
        boolean Activityjava_lang_Object_null = false;
        // Activity
        com.milatec.talvadex_android.ui.activities.PassportValidationActivity Activity = mActivity;



        // The activity may be unset or set to null, and in that case the click is dropped.
        Activityjava_lang_Object_null = (Activity) != (null);
        if (Activityjava_lang_Object_null) {




            Activity.onBackPressed();
        }
    }
}
