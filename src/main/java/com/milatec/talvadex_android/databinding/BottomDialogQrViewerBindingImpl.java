/*
 * Binds a bottom-sheet layout that holds a QR image, three image buttons and a switch to four
 * variables: a loading flag, a QRSharingData item, a QR URL and a QRCodeViewerBottomDialog. Each
 * setter stores its value, ORs a bit into mDirtyFlags and requests a rebind. executeBindings later
 * takes and clears those bits under the lock and updates only the views whose bits are set.
 * Changes inside the observed item reach onFieldChange and set bits the same way. Clicks pass
 * through four numbered OnClickListener wrappers into _internalCallbackOnClick, which reads
 * mFragment and mItem at click time and calls the dialog.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implementing the callback Listener lets each OnClickListener wrapper route its click back here,
 * tagged with the source id it was built with.
 */
public class BottomDialogQrViewerBindingImpl extends BottomDialogQrViewerBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // With no included layouts and no id-only views, mapBindings finds all seven views through
        // their binding tags alone.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * These views are held privately because only this class binds them; llFooter and qrView are
     * handed to the superclass instead.
     */
    @NonNull
    private final android.widget.ImageButton mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    @NonNull
    private final android.widget.ImageButton mboundView3;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback133;
    /**
     * Each callback gets a fixed source id in the constructor: mCallback131 is 1, mCallback132 is
     * 2, mCallback133 is 3 and mCallback134 is 4; _internalCallbackOnClick switches on that id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback134;
    @Nullable
    private final android.view.View.OnClickListener mCallback131;
    @Nullable
    private final android.view.View.OnClickListener mCallback132;
    // dirty flags
    private long mDirtyFlags = -1L;

    public BottomDialogQrViewerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are mapped, indices 0 to 6, and the private constructor casts each slot to
        // the view type found there.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomDialogQrViewerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives one observable slot, id 0, which setItem registers the
        // item in.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[5]
            , (com.milatec.talvadex_android.ui.components.QRImageView) bindings[4]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, so the tag
        // no longer carries binding data.
        this.llFooter.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.mboundView6.setTag(null);
        this.qrView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback133 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback134 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback131 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback132 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // Full invalidation makes the first executeBindings run every block, including the
        // one-time listener and placeholder setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 replaces any earlier bits. Every mask tested in executeBindings
                // includes 0x40, so one full pass refreshes every view.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set means a change has not yet reached the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The same ids are passed to notifyPropertyChanged by the matching setters. Any other id
        // leaves the bindings untouched and returns false.
        if (70 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.QRSharingData) variable);
        }
        else if (94 == variableId) {
            setQrUrl((java.lang.String) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x2 reaches only the 0x42 blocks, which drive the footer, the second button and
            // the switch.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.QRSharingData Item) {
        // Registering in slot 0 replaces the observer on any previous item, so later property
        // changes of the new item arrive in onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setQrUrl(@Nullable java.lang.String QrUrl) {
        this.mQrUrl = QrUrl;
        synchronized(this) {
            // Bit 0x4 reaches only the 0x44 block, which loads the QR image from the URL.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x8 is in none of the masks in executeBindings, so a new fragment changes no
            // view. The click handlers read mFragment again on every click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed slot, and it holds the item.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.model.QRSharingData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.model.QRSharingData Item, int fieldId) {
        // Field id 0 means the whole item changed and is treated like a new item. Ids 7 and 113
        // set 0x10, which is part of the 0x51 mask that rereads the status color.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits together under the lock means a setter that runs
            // during binding leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = mLoading;
        com.milatec.talvadex_android.model.QRSharingData item = mItem;
        java.lang.String qrUrl = mQrUrl;
        com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog fragment = mFragment;
        java.lang.String itemStatusColor = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;

        // safeUnbox turns null into false, so after negation a null or false loading gives true,
        // and the switch is shown checked and clickable. A true loading gives false: unchecked and
        // not clickable.
        if ((dirtyFlags & 0x42L) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
                    androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);


                    // read !androidx.databinding.ViewDataBinding.safeUnbox(loading)
                    androidxDatabindingViewDataBindingSafeUnboxLoading = !androidxDatabindingViewDataBindingSafeUnboxLoading;
        }
        if ((dirtyFlags & 0x71L) != 0) {


            // The status color is left null when there is no item, and that null is still passed
            // to the adapter.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (item != null) {
                        // read item.statusColor
                        itemStatusColor = item.getStatusColor();
                    }
            }
            if ((dirtyFlags & 0x61L) != 0) {

                    if (item != null) {
                        // read item.attachment
                        item.getAttachment();
                    }
            }
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // The footer and the second button get the boxed loading value as it is, null
            // included.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.invisibleIf(this.llFooter, loading);
            com.milatec.talvadex_android.helpers.DataBindingAdapters.goneIf(this.mboundView2, loading);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, androidxDatabindingViewDataBindingSafeUnboxLoading);
            // This overload attaches mCallback134 and sets the switch's clickable state from the
            // same negated flag.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView6, mCallback134, androidxDatabindingViewDataBindingSafeUnboxLoading);
        }
        // Only full invalidation sets 0x40, so the three button listeners and the placeholder are
        // applied once and are not applied again on later partial updates.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView1.setOnClickListener(mCallback131);
            this.mboundView2.setOnClickListener(mCallback132);
            this.mboundView3.setOnClickListener(mCallback133);
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setLoadingPlaceholder(this.qrView, true);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            com.milatec.talvadex_android.helpers.DataBindingAdapters.setLoadQRImageByUrl(this.qrView, qrUrl);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // The color is reapplied when the item is replaced or when its field 7 or 113 changes.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setColorCovid19ImgBackByStatus(this.qrView, itemStatusColor);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 and 2 hand the current item to download and share, id 3 dismisses the dialog, and
        // id 4 reports the switch click.
        switch(sourceId) {
            case 1: {
                // item
                com.milatec.talvadex_android.model.QRSharingData item = mItem;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog fragment = mFragment;



                // With no fragment set, the click is dropped; the item passed on may still be
                // null.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onDownloadQR(item);
                }
                break;
            }
            case 2: {
                // item
                com.milatec.talvadex_android.model.QRSharingData item = mItem;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onShareQR(item);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.dismiss();
                }
                break;
            }
            case 4: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.QRCodeViewerBottomDialog fragment = mFragment;


                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {



                    fragment.onSwitchClicked();
                }
                break;
            }
        }
    }
}
