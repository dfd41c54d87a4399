/*
 * Binds the user-image dialog: a change of user id loads that user's picture into the PhotoView,
 * and three clickable views forward to EditUserImageDialog. Setters OR bits into mDirtyFlags under
 * a lock and request a rebind; executeBindings consumes those bits, loads the image when the id or
 * the initial bit is set, and on the first pass attaches the click listeners. Clicks arrive in
 * _internalCallbackOnClick with ids 1 to 3, and the fragment is read at that moment instead of at
 * bind time.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class DialogEditUserImageBindingImpl extends DialogEditUserImageBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the action grid has a fixed slot (5); the other views are found through layout
        // tags.
        sViewsWithIds.put(R.id.actions, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final View.OnClickListener mCallback96;
    /**
     * Id mapping set in the constructor: mCallback94 is id 1 (toolbar, dismiss), mCallback95 is id
     * 2 (delete), mCallback96 is id 3 (upload).
     */
    private final View.OnClickListener mCallback94;
    private final View.OnClickListener mCallback95;

    public DialogEditUserImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, 0 to 5, in the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogEditUserImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 watched observables: neither variable is observed, so onFieldChange never marks
        // anything.
        super(bindingComponent, root, 0
            , (android.widget.GridLayout) bindings[5]
            , (com.github.chrisbanes.photoview.PhotoView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        this.image.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback96 = new OnClickListener(this, 3);
        mCallback94 = new OnClickListener(this, 1);
        mCallback95 = new OnClickListener(this, 2);
        // Sets the initial bit 0x4 so the first pass loads the image and attaches listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any earlier bits are replaced by the full-refresh
                // bit.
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
        // Variable id 39 goes to setFragment and 125 to setUserId, the same ids the setters
        // notify; any other id returns false.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.EditUserImageDialog) variable);
        }
        else if (125 == variableId) {
            setUserId((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.EditUserImageDialog Fragment) {
        // Fragment flag 0x1 is tested by no mask in executeBindings, so this only updates the
        // reference read on click.
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setUserId(@Nullable java.lang.Integer UserId) {
        // Flag 0x2 makes the next pass reload the image for the new id, null included.
        this.mUserId = UserId;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the bits in one locked step so changes arriving mid-pass schedule
            // another pass.
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.ui.dialog.EditUserImageDialog fragment = mFragment;
        java.lang.Integer userId = mUserId;
        // 0x6 is userId (0x2) plus initial (0x4): the image loads on the first pass and after each
        // setUserId, but not after setFragment.
        if ((dirtyFlags & 0x6L) != 0) {
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setLoadUserImageById(this.image, userId);
        }
        // The initial bit is only set by invalidateAll, so the listeners are attached once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setOnClickListener(mCallback95);
            this.mboundView4.setOnClickListener(mCallback96);
            this.toolbar.setOnClickListener(mCallback94);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The fragment is copied to a local so a concurrent setFragment cannot null it between the
        // check and the call; with no fragment, the click is ignored.
        if (sourceId == 1) {
            // localize variables for thread safety
            // fragment
            com.milatec.talvadex_android.ui.dialog.EditUserImageDialog fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment.dismiss();
            }
        }
        else if (sourceId == 2) {
            // fragment
            com.milatec.talvadex_android.ui.dialog.EditUserImageDialog fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment.onDeleteClicked();
            }
        }
        else if (sourceId == 3) {
            // fragment
            com.milatec.talvadex_android.ui.dialog.EditUserImageDialog fragment = mFragment;
            // fragment != null
            boolean fragmentJavaLangObjectNull = false;

            fragmentJavaLangObjectNull = (fragment) != (null);
            if (fragmentJavaLangObjectNull) {
                fragment.onUploadNewClicked();
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
