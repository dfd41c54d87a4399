/*
 * Concrete binding for the welcome card. It writes the update's title and relative date into two
 * TextViews and has no click handling. setItem sets dirty bit 0x1 and invalidateAll sets the
 * full-rebind bit 0x2, both under the object's lock. executeBindings takes and clears the bits and
 * rewrites both texts when either bit is set. Each setter call only schedules a pass, so the texts
 * change on a later pass, not during the call.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Shows the welcome update: its title and its age.
 */
public class FeedWelcomeItemBindingImpl extends FeedWelcomeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every bound view is found by binding tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public FeedWelcomeItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the title, 2 the date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FeedWelcomeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clearing each tag after mapping frees the tags for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Marks the root so that a later bind on it returns this binding.
        setRootTag(root);
        // Called last, once every view field is set, so the first full pass can write to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind bit: the first pass binds every view.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 matches the id setItem reports. Other ids return false, and a value of another type
        // fails the cast.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.UpdateResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.UpdateResultModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 falls in the 0x3 mask executeBindings tests, so the texts are rewritten on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setItem during the pass sets a new bit and
            // earns another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both texts come from the same item.
        com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
        java.lang.String itemTitle = null;

        // Mask 0x3 means an item change (0x1) or a full rebind (0x2). After setItem the flags are
        // 0x1, and 0x1 & 0x3 = 1, so both texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
                // The update's title and how long ago it came; a null item empties them.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                }
            // A null title shows empty text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
        }
        java.lang.String dateDiffByNow = null;

        // Same mask as the title, so the title and the date always update together.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read
                    // com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(item.dateCreated)
                    dateDiffByNow = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(item.getDateCreated());
                }
            // The age is computed at bind time and stays as written until the next pass.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dateDiffByNow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
