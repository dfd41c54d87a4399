/*
 * Switches a single button between a scanned look and an unscanned look and forwards its clicks to
 * the fragment. setScanned and setFragment set bits in mDirtyFlags and request a rebind. When the
 * scanned bit or a full rebind is pending, executeBindings picks the button's text and background
 * from resources. setLicense only stores its value and schedules no update. Nothing is observed
 * for property changes, so onFieldChange never asks for a rebind.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class DrivingLicenceVerifyBackBindingImpl extends DrivingLicenceVerifyBackBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views go to slots 2 and 3 of the bindings array; slots 0 and 1 hold the tagged
        // root and the button.
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.centerIcon, 3);
    }
    /**
     * Pending bits: 0x1 scanned, 0x2 fragment, 0x8 full rebind, read and cleared under
     * synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback173;

    public DrivingLicenceVerifyBackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the inflated tree into a 4-slot array indexed by tag or by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrivingLicenceVerifyBackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no object is registered for property-change callbacks.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback173 = new OnClickListener(this, 1);
        // Sets 0x8, so the first pass assigns both the click listener and the initial button look.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone matches both checks in executeBindings, because 0x8 & 0x9 is nonzero,
                // so the text and background are also set on a full rebind.
                mDirtyFlags = 0x8L;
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
        // Returns false for any id other than 101, 39 or 68.
        if (101 == variableId) {
            setScanned((java.lang.Boolean) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyBackFragment) variable);
        }
        else if (68 == variableId) {
            setLicense((com.talvadex.idvalidation.model.DriverLicense) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanned(@Nullable java.lang.Boolean Scanned) {
        this.mScanned = Scanned;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x9, so the next pass rebuilds the button's text and
            // background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyBackFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No check reads bit 0x2; the click handler reads mFragment when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setLicense(@Nullable com.talvadex.idvalidation.model.DriverLicense License) {
        // Only stores the reference: no bit is set, no rebind is requested, and executeBindings
        // does not read mLicense.
        this.mLicense = License;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean scanned = mScanned;
        com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyBackFragment fragment = mFragment;
        java.lang.String scannedButtonText = null;
        android.graphics.drawable.Drawable scannedButtonBackground = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(scanned)
                boolean scannedUnbox = androidx.databinding.ViewDataBinding.safeUnbox(scanned);
            if((dirtyFlags & 0x9L) != 0) {
                // A null scanned unboxes to false, which yields R.string.scan and
                // rounded_white_bg_blue_borders; true yields R.string.scanned and
                // rounded_white_bg_green_borders.
                if(scannedUnbox) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(scanned) ? @string/scanned : @string/scan
                scannedButtonText = ((scannedUnbox) ? (mboundView1.getResources().getString(R.string.scanned)) : (mboundView1.getResources().getString(R.string.scan)));


                // read androidx.databinding.ViewDataBinding.safeUnbox(scanned) ? @drawable/rounded_white_bg_green_borders : @drawable/rounded_white_bg_blue_borders
                scannedButtonBackground = ((scannedUnbox) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.rounded_white_bg_green_borders)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView1.getContext(), R.drawable.rounded_white_bg_blue_borders)));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Both values were resolved through the button's own resources and context in the
            // block above.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, scannedButtonBackground);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, scannedButtonText);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is attached only on a full rebind, so it is set once.
            this.mboundView1.setOnClickListener(mCallback173);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentNotNull = false;
        com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyBackFragment fragment = mFragment;


        // There is only one listener, so sourceId is not checked; when no fragment is set, the
        // click is ignored.
        fragmentNotNull = (fragment) != (null);
        if (fragmentNotNull) {




            fragment.onScanClicked();
        }
    }
}
