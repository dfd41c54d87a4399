/*
 * Binds the front-of-licence verification screen to two variables: a nullable Boolean scanned flag
 * and the fragment that hosts the screen. Each setter stores its value, sets a dirty bit and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * the centre icon and the scan button's background and text from the scanned flag. The fragment is
 * not bound to any view; the click callback reads it only when the scan button is pressed and
 * forwards the tap to its onScanClicked.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class DrivingLicenceVerifyFrontBindingImpl extends DrivingLicenceVerifyFrontBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag get a fixed slot in the bindings array; the
        // text view takes slot 3, the slot the constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text, 3);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    @NonNull
    private final android.widget.Button scanButton;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Pending-change bits are 0x1 for scanned, 0x2 for fragment and 0x4 for a full refresh; the
     * initial all-bits value is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public DrivingLicenceVerifyFrontBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills a four-slot array: slots 0 to 2 come from the layout's binding tags and slot 3
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DrivingLicenceVerifyFrontBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The binding tags were only needed to locate the views in mapBindings, so each one is
        // cleared once its view is stored.
        this.centerIcon.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.scanButton = (android.widget.Button) bindings[2];
        this.scanButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // The first pass attaches the click listener and, with scanned still null, draws the
        // unscanned state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits instead of OR-ing them, because executeBindings treats 0x4 as
                // covering both the view state and the listener.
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
        // These ids match the ones the setters pass to notifyPropertyChanged; an unknown id
        // changes nothing and returns false, and a value of the wrong type fails on the cast.
        if (101 == variableId) {
            setScanned((Boolean) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyFrontFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setScanned(@Nullable Boolean Scanned) {
        this.mScanned = Scanned;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyFrontFragment Fragment) {
        // A fragment-only change sets 0x2, which matches neither the 0x5 nor the 0x4 check, so no
        // view is touched.
        this.mFragment = Fragment;
        synchronized(this) {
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
        // Copying and clearing under the lock means a setter that runs after this point sets its
        // bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean scanned = mScanned;
        com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyFrontFragment fragment = mFragment;
        android.graphics.drawable.Drawable iconDrawable = null;
        android.graphics.drawable.Drawable buttonBackground = null;
        java.lang.String buttonText = null;
        boolean isScanned = false;

        if ((dirtyFlags & 0x5L) != 0) {

                    // safeUnbox turns a null scanned into false, so null and false render the
                    // same.
                    isScanned = androidx.databinding.ViewDataBinding.safeUnbox(scanned);
                if((dirtyFlags & 0x5L) != 0) {
                    if(isScanned) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                    if(isScanned) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                    // Example: scanned true gives green borders, the scanned label and the scanned
                    // icon; false or null gives blue borders, the scan label and the front icon.
                    buttonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(scanButton.getContext(), isScanned ? R.drawable.rounded_white_bg_green_borders : R.drawable.rounded_white_bg_blue_borders);
                    buttonText = ((isScanned) ? scanButton.getResources().getString(R.string.scanned) : scanButton.getResources().getString(R.string.scan));
                    iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(centerIcon.getContext(), isScanned ? R.drawable.ic_id_image_scanned : R.drawable.ic_id_image_front);
        }

        if ((dirtyFlags & 0x5L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.centerIcon, iconDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.scanButton, buttonBackground);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanButton, buttonText);
        }
        // mCallback1 never changes, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {
            this.scanButton.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean hasFragment = false;
        // The fragment is read at click time, so a tap before setFragment, or after it is set to
        // null, does nothing; sourceId can be ignored because only one callback exists.
        com.milatec.talvadex_android.fragment.account.DrivingLicenseVerifyFrontFragment fragment = mFragment;

        hasFragment = (fragment) != (null);
        if (hasFragment) {

            fragment.onScanClicked();
        }
    }
    /* flag mapping
        flag 0 (0x1L): scanned
        flag 1 (0x2L): fragment
        flag 2 (0x4L): null
    flag mapping end*/
}
