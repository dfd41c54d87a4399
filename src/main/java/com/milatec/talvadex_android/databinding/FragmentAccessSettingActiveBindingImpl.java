/*
 * Keeps fragment_access_setting_active's views in step with two variables, the fragment and
 * isEmpty, through a dirty-bit mask. Each setter stores its value, ORs in its bit and requests a
 * rebind. executeBindings later takes and clears the mask under the lock and updates only the
 * views whose bits are set. isEmpty decides which of the empty panel and the refresh-wrapped list
 * is visible. The search link's listener is attached once, on the full pass. A click comes back
 * through _internalCallbackOnClick, which reads the fragment at that moment.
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
 * Binding for the active grants list, the twin of fragment_access_setting_history: isEmpty swaps
 * the list for the empty panel, whose link calls the fragment's onSearchDoctorClicked.
 */
public class FragmentAccessSettingActiveBindingImpl extends FragmentAccessSettingActiveBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings has nothing to descend into.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots. Only the list is looked up by id; the other bound views are
     * located by the binding tags that the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv, 4);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback232;

    public FragmentAccessSettingActiveBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the refresh layout, 2 the empty panel, 3 its search link, 4 the
        // list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * The casts depend on mapBindings placing each view in the slot listed in the public
     * constructor; a layout change that moves a view breaks them.
     */
    private FragmentAccessSettingActiveBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clearing the binding tags after lookup leaves the tag slot of each view free for other
        // uses.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.sw.setTag(null);
        // Links the root view to this binding, so a later bind on the same view returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback232 = new OnClickListener(this, 1);
        // Runs after the listener exists, so the first pass can attach it.
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment) variable);
        }
        else if (57 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment Fragment) {
        // Sets bit 0x1 and requests a rebind. No check in executeBindings tests 0x1, so a
        // fragment-only change leaves the views as they are; the new fragment is seen at the next
        // click.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        // Sets bit 0x2, which is part of the 0x6 mask that drives both visibility updates.
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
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
        com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment fragment = mFragment;
        java.lang.Boolean isEmpty = mIsEmpty;

        // 0x6 is the isEmpty bit 0x2 plus the full-rebind bit 0x4, so visibility is also applied
        // on the first pass. For example, setIsEmpty(true) gives mask 0x2, and 0x2 & 0x6 is
        // nonzero: the panel becomes VISIBLE and sw GONE. A null isEmpty unboxes to false, which
        // hides the panel and shows the list.
        if ((dirtyFlags & 0x6L) != 0) {
            // The empty panel and the list are opposite: empty shows the panel and hides the list.
            // read isEmpty ? View.VISIBLE : View.GONE
            int isEmptyViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            this.mboundView2.setVisibility(isEmptyViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // read isEmpty ? View.GONE : View.VISIBLE
            int isEmptyViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(isEmpty)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            this.sw.setVisibility(isEmptyViewGONEViewVISIBLE);
        }

        // The listeners never change, so they are set on the full rebind only.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback232);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1 is dispatched; any other id does nothing.
        switch(sourceId) {
            case 1: {
                com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onSearchDoctorClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): isEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
