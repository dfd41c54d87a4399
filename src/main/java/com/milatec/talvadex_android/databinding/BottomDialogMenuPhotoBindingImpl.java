/*
 * Routes clicks from two rows of a photo-menu bottom sheet to a MenuPhotoBottomDialog. The
 * constructor maps five view slots, keeps the two clickable RelativeLayouts and creates one
 * callback per row with source ids 1 and 2. A full refresh in executeBindings attaches those
 * callbacks. A click then goes through _internalCallbackOnClick, which calls onTakePhotoClicked or
 * onOpenGallery on the current fragment if it is not null. Setting the fragment changes no view
 * and only marks the binding dirty.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class BottomDialogMenuPhotoBindingImpl extends BottomDialogMenuPhotoBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The two icons have no binding expressions, so they get id-only slots 3 and 4. The
        // constructor reads them back from those slots as iconTakePhoto and iconOpenGallery.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_take_photo, 3);
        sViewsWithIds.put(R.id.icon_open_gallery, 4);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * mCallback168 uses source id 2 (mboundView2, open gallery); mCallback167 uses id 1
     * (mboundView1, take photo).
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback168;
    @Nullable
    private final android.view.View.OnClickListener mCallback167;
    /**
     * Bit 0x1 marks a fragment change and 0x2 a full refresh; it starts all ones until the
     * constructor resets it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public BottomDialogMenuPhotoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root sheet at 0, the two clickable rows at 1 and 2, and the two icons at
        // 3 and 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BottomDialogMenuPhotoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is both the root and the bottomSheet field; slot 4 becomes iconOpenGallery and
        // slot 3 becomes iconTakePhoto, in line with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            );
        this.bottomSheet.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback168 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback167 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, which is the bit that executeBindings checks
                // before attaching the listeners.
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
        // Id 39 matches the notifyPropertyChanged call in setFragment; any other id is rejected
        // with false.
        if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No view depends on this bit; it keeps hasPendingBindings true until executeBindings
            // clears it.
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
            // Copying and clearing the flags inside the lock ensures that changes made during the
            // pass schedule a new rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog
        com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog fragment = mFragment;

        // Listeners are attached only on a full refresh; they read mFragment when clicked, so a
        // later fragment change needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback167);
            this.mboundView2.setOnClickListener(mCallback168);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.milatec.talvadex_android.ui.dialog.MenuPhotoBottomDialog fragment = mFragment;



        // The ids match those given to the callbacks in the constructor. The fragment is read once
        // into a local so the check and the call agree, and a null fragment makes the click a
        // no-op.
        switch(sourceId) {
            case 2: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onOpenGallery(callbackArg_0)
                    fragment.onOpenGallery(callbackArg_0);
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {


                    // fragment.onTakePhotoClicked(callbackArg_0)
                    fragment.onTakePhotoClicked(callbackArg_0);
                }
                break;
            }
        }
    }
}
