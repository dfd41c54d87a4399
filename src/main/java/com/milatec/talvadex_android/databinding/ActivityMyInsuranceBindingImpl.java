/*
 * Concrete binding for the insurance list screen. It holds one click callback that wires the
 * floating action button to MyInsuranceActivity.onAddClicked. The constructor maps six view slots,
 * passes four of them to the superclass, keeps the root and the button, and marks everything
 * dirty. executeBindings attaches the listener on a full refresh. A click calls the activity
 * current at that moment.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class ActivityMyInsuranceBindingImpl extends ActivityMyInsuranceBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 to 5 hold the id'd views. Slot 0 (root) and slot 1 (the floating action button) are
     * found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbarTitle, 3);
        sViewsWithIds.put(R.id.swipeContainer, 4);
        sViewsWithIds.put(R.id.rv, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final com.google.android.material.floatingactionbutton.FloatingActionButton mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback80;

    public ActivityMyInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 6 is the total slot count, covering indexes 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyInsuranceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback80 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and 0x1 is the activity bit.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.MyInsuranceActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(com.milatec.talvadex_android.ui.activities.MyInsuranceActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // executeBindings never tests bit 0x1. The callback picks up the new activity by
            // reading mActivity when clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.activities.MyInsuranceActivity activity = mActivity;

        // The listener object is final, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback80);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        com.milatec.talvadex_android.ui.activities.MyInsuranceActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;

        // A click before setActivity, or after setActivity with null, does nothing.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onAddClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
