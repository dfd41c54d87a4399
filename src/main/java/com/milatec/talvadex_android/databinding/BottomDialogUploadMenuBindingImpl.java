/*
 * Binds the upload menu. Four views on slots 1 to 4 get click listeners that call, in order,
 * onTakePhotoClick, onGalleryClick, onAddRecordClick and onAttachFileClick on the fragment in
 * mFragment. setFragment stores the fragment, sets bit 0x1 and requests a rebind, while
 * executeBindings only acts on the full-rebind bit 0x2 to attach the listeners. Each click reads
 * mFragment when it fires, so a fragment set after the first pass is still used.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.generated.callback.OnClickListener;

/**
 * Binding for the upload menu: its four rows call the fragment (source ids 1 to 4).
 */
public class BottomDialogUploadMenuBindingImpl extends BottomDialogUploadMenuBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view needs an id lookup, so only the five bound views fill the array of 5.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * A plain View, because only the listener with source id 4 is bound to it.
     */
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback225;
    @Nullable
    private final android.view.View.OnClickListener mCallback226;
    @Nullable
    private final android.view.View.OnClickListener mCallback227;
    @Nullable
    private final android.view.View.OnClickListener mCallback228;

    public BottomDialogUploadMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; 1 to 4 are the photo, gallery, record and file rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomDialogUploadMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views up, since the base class declares no view fields.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        // Clears the tag that mapBindings used to find the view; each bound view gets the same
        // treatment.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback225 = new OnClickListener(this, 1);
        // Each listener carries its source id, which _internalCallbackOnClick switches on; ids 1
        // to 4 match slots 1 to 4.
        mCallback226 = new OnClickListener(this, 2);
        mCallback227 = new OnClickListener(this, 3);
        mCallback228 = new OnClickListener(this, 4);
        // Called after all four listeners exist, so the first pass can attach them.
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
        // 39 is the id that setFragment reports to notifyPropertyChanged. Other ids return false,
        // and a value that is not an UploadMenuBottomDialog throws ClassCastException.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog Fragment) {
        // Sets only 0x1, which executeBindings does not test. For example, after this call
        // dirtyFlags is 0x1, 0x1 & 0x2 is 0, and the pass attaches nothing.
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
            // Snapshot and clear under the lock, so a setter that runs during the pass sets its
            // bit again and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog fragment = mFragment;

        // The listeners never change, so they are set on the full rebind only.
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs on the full pass only: after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x2 is
            // nonzero.
            this.mboundView1.setOnClickListener(mCallback225);
            this.mboundView2.setOnClickListener(mCallback226);
            this.mboundView3.setOnClickListener(mCallback227);
            this.mboundView4.setOnClickListener(mCallback228);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A click before setFragment is dropped.
        switch(sourceId) {
            // Slot 1, mCallback225.
            case 1: {
                com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onTakePhotoClick();
                }
                break;
            }
            // Slot 2, mCallback226.
            case 2: {
                com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onGalleryClick();
                }
                break;
            }
            // Slot 3, mCallback227.
            case 3: {
                com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onAddRecordClick();
                }
                break;
            }
            // Slot 4, mCallback228; the fragment is read at click time like the others.
            case 4: {
                com.milatec.talvadex_android.ui.dialog.UploadMenuBottomDialog fragment = mFragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.onAttachFileClick();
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
