/*
 * Implements the binding for layout_record_detail_simple. The constructor collects the root, a
 * progress view and the web view. Each setter stores its variable, marks a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under the object's lock and
 * updates only the views whose bits it checks. Of the four variables, only loading changes a view:
 * it toggles the progress view's visibility.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

/**
 * Binding for the server's record page: loading shows the progress view.
 */
public class LayoutRecordDetailSimpleBindingImpl extends LayoutRecordDetailSimpleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the web view has an id; the stored value is the slot in the bindings array where
        // mapBindings puts it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.view.View mboundView1;

    public LayoutRecordDetailSimpleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the progress view, 2 the web view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Each field is cast from the slot mapBindings filled; a localFieldCount of 0 means no
     * observable objects are tracked.
     */
    private LayoutRecordDetailSimpleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // setTag(null) removes the binding tag the layout placed on the view for mapBindings,
        // freeing the tag slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        // Links the root to this binding, so a later bind or getBinding call on that view finds
        // this instance.
        setRootTag(root);
        // Marks everything dirty and schedules a pass; with loading still null, that first pass
        // hides the progress view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10L is the full-rebind bit: the first pass binds every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a setter or invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id is the one its setter passes to notifyPropertyChanged. An unknown id returns
        // false, so the caller knows this layout has no such variable. A value of the wrong type
        // throws ClassCastException.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.fragment.RecordDetailSimpleFragment) variable);
        }
        else if (43 == variableId) {
            setGroupChatId((java.lang.Integer) variable);
        }
        else if (96 == variableId) {
            setRecord((com.milatec.talvadex_android.model.recordsData.RecordResult3Model) variable);
        }
        else if (70 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.RecordDetailSimpleFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to take the flags, so no
            // change is lost between reading and clearing them.
            mDirtyFlags |= 0x1L;
        }
        // Tells anything observing this binding's properties, then schedules executeBindings
        // instead of running it at once.
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setGroupChatId(@Nullable java.lang.Integer GroupChatId) {
        this.mGroupChatId = GroupChatId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setRecord(@Nullable com.milatec.talvadex_android.model.recordsData.RecordResult3Model Record) {
        this.mRecord = Record;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared together; a setter that runs during the pass sets
            // its bit again for the next pass.
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.fragment.RecordDetailSimpleFragment fragment = mFragment;
        java.lang.Integer groupChatId = mGroupChatId;
        com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;
        java.lang.Boolean loading = mLoading;

        // 0x18 is loading's 0x8 plus the full-rebind 0x10. For example, setLoading(true) gives 0x8
        // & 0x18 = 0x8, which is non-zero, so the view updates. setFragment alone gives 0x1 & 0x18
        // = 0, so nothing changes.
        if ((dirtyFlags & 0x18L) != 0) {
            // The progress view shows while the page loads.
            // read loading ? View.VISIBLE : View.GONE
            int loadingViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(loading)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // safeUnbox treats a null loading as false, so the progress view stays GONE until
            // loading is true.
            this.mboundView1.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): groupChatId
        flag 2 (0x4L): record
        flag 3 (0x8L): loading
        flag 4 (0x10L): null
    flag mapping end*/
}
