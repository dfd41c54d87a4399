/*
 * Binds the update prompt. Two views on slots 1 and 2 get click listeners that call the fragment
 * held in mFragment, and the content box is found by its id and passed to the parent class.
 * setFragment stores the fragment, sets bit 0x1 and requests a rebind, but executeBindings only
 * checks the full-rebind bit 0x2. The listeners are therefore attached once and then read
 * mFragment afresh on each click.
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
 * Binding for the update prompt: its two buttons call the fragment's onIgnoreClicked and
 * onOkClicked (source ids 1 and 2).
 */
public class BottomDialogUpdateAppBindingImpl extends BottomDialogUpdateAppBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The only view with an id gets slot 3; the bound views take slots 0 to 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_box, 3);
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    /**
     * A plain View, because the only thing bound to it is the listener with source id 1.
     */
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback220;
    @Nullable
    private final android.view.View.OnClickListener mCallback221;

    public BottomDialogUpdateAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, 1 the ignore button, 2 the update button, 3 the content box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BottomDialogUpdateAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The content box is cast to LinearLayout, so another view type under that id throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback220 = new OnClickListener(this, 1);
        mCallback221 = new OnClickListener(this, 2);
        // Called after both listeners exist, so the first pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is the full-rebind bit: the first pass binds every view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 39 is the id that setFragment passes to notifyPropertyChanged. Any other id returns
        // false, and a value that is not an UpdateAppBottomDialog throws ClassCastException.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog Fragment) {
        // Bit 0x1 alone rebinds nothing, because executeBindings only tests 0x2; the new fragment
        // takes effect on the next click.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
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
            // Snapshot and clear under the lock, so a setFragment that runs during the pass sets
            // its bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog fragment = mFragment;

        // The listeners never change, so they are set on the full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {
            // invalidateAll leaves 0x2, and 0x2 & 0x2 is nonzero, so both listeners are attached.
            // A later setFragment leaves 0x1, and 0x1 & 0x2 is 0, so they are not set again.
            this.mboundView1.setOnClickListener(mCallback220);
            this.mboundView2.setOnClickListener(mCallback221);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click before setFragment is dropped.
        switch(sourceId) {
            // Source id 1 belongs to mCallback220 on slot 1.
            case 1: {
                com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onIgnoreClicked();
                }
                break;
            }
            // Source id 2 belongs to mCallback221 on slot 2.
            case 2: {
                com.milatec.talvadex_android.ui.dialog.UpdateAppBottomDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onOkClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
