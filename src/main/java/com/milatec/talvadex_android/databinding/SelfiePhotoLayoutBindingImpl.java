/*
 * Keeps the selfie panel's icon and scan button in step with the scanned flag and forwards the
 * button's click to the fragment. Setters store a value, set a dirty bit and schedule a rebind.
 * executeBindings takes and clears the bits, unboxes scanned, picks text, icon and button
 * background as one set, and attaches the click listener on the first pass only. The fragment is
 * read when the click happens, so setting it rewrites no view.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;

import com.milatec.talvadex_android.R;

public class SelfiePhotoLayoutBindingImpl extends SelfiePhotoLayoutBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The caption has an id but no binding expression, so it is found by id and placed in slot
        // 3.
        sViewsWithIds.put(R.id.text, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    public SelfiePhotoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root frame, 1 icon, 2 button, 3 caption.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SelfiePhotoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.centerIcon.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback17 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Leaves only setup bit 0x4, which mask 0x5 also matches, so the first pass both attaches
        // the listener and draws the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 101 is the id setScanned reports and 39 the one setFragment reports; others return
        // false.
        if (101 == variableId) {
            setScanned((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.account.SelfieVerifyFrontFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScanned(@Nullable java.lang.Boolean Scanned) {
        this.mScanned = Scanned;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.account.SelfieVerifyFrontFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 is tested by no branch; the click reads mFragment directly.
            mDirtyFlags |= 0x2L;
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
        // Zeroing under the lock means a setter called during binding sets bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean scanned = mScanned;
        android.graphics.drawable.Drawable centerIconDrawable = null;
        android.graphics.drawable.Drawable scanButtonBackground = null;
        java.lang.Boolean scannedValue = null;
        boolean scannedUnboxed = false;
        java.lang.String scanButtonText = null;
        com.milatec.talvadex_android.fragment.account.SelfieVerifyFrontFragment fragment = mFragment;

        if ((dirtyFlags & 0x5L) != 0) {
                if (scanned != null) {
                    scannedValue = scanned;
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(scanned)
                scannedUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(scannedValue);
            if((dirtyFlags & 0x5L) != 0) {
                if(scannedUnboxed) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(scanned) ? @string/scanned : @string/scan
                scanButtonText = ((scannedUnboxed) ? (mboundView2.getResources().getString(R.string.scanned)) : (mboundView2.getResources().getString(R.string.scan)));

                // Drawables are loaded through AppCompatResources with each view's own context.
                centerIconDrawable = scannedUnboxed ? AppCompatResources.getDrawable(centerIcon.getContext(), R.drawable.ic_selfie_image_scanned) : AppCompatResources.getDrawable(centerIcon.getContext(), R.drawable.ic_selfie_image);

                scanButtonBackground = scannedUnboxed ? AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.rounded_white_bg_green_borders) : AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.rounded_white_bg_blue_borders);
        }

        // All three writes happen in one pass, so icon, text and border always reflect the same
        // flag.
        if ((dirtyFlags & 0x5L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.centerIcon, centerIconDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView2, scanButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, scanButtonText);
        }
        // Attached once; the listener object never changes.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView2.setOnClickListener(mCallback17);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // callback != null
        boolean callbackNotNull = false;
        // fragment
        com.milatec.talvadex_android.fragment.account.SelfieVerifyFrontFragment fragment = mFragment;
        // callback != null
        boolean callbackPresent;



        // Clicks before a fragment is set, or after it is set to null, are ignored; there is no
        // source id switch because the only listener has id 1.
        callbackPresent = (fragment) != (null);
        callbackNotNull = (callbackPresent);
        if (callbackNotNull) {


            fragment.onScanClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
