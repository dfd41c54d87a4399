/*
 * Maps the dialog's views and pushes WirelessSharingData values into them. Setters and observed
 * property changes set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock and updates only the views whose inputs changed. The item's
 * broadcastStarted drives the refresh button, the content area and the switch, userFullName drives
 * a text view, and neighborLoading drives the progress bar. Click listeners are wired once and
 * forward to whatever fragment is set when the click happens, so setFragment needs no view update.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;

public class DialogWirelessSharingBindingImpl extends DialogWirelessSharingBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with ids but no binding expression, mapped to their slots in the bindings array
        // the private constructor receives; for example, toolbar lands in bindings[7].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 7);
        sViewsWithIds.put(R.id.activity_title, 8);
        sViewsWithIds.put(R.id.sharingTypeSpinner, 9);
        sViewsWithIds.put(R.id.rv, 10);
        sViewsWithIds.put(R.id.llFooter, 11);
    }
    /**
     * Pending-update bits: 0x1 item, 0x2 fragment, 0x4 broadcastStarted, 0x8 userFullName, 0x10
     * neighborLoading and 0x20 full rebind, always read and written under synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.ProgressBar mboundView5;
    @NonNull
    private final androidx.appcompat.widget.SwitchCompat mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback37;
    /**
     * Together with mCallback37 above, these listeners carry source ids 2, 3 and 1 (refresh,
     * switch, close) back into _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback36;

    public DialogWirelessSharingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 12-slot array, putting tagged views at their
        // tag index and id-only views at the slot given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogWirelessSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 gives a single observable slot, which setItem fills with the item.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.Spinner) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            );
        this.btnClose.setTag(null);
        this.btnRefresh.setTag(null);
        this.llContent.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ProgressBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.SwitchCompat) bindings[6];
        this.mboundView6.setTag(null);
        // Marks the root view so that the binding can later be found from it.
        setRootTag(root);
        // listeners
        mCallback37 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 3);
        mCallback36 = new OnClickListener(this, 1);
        // Schedules the first pass, which attaches the listeners and sets the initial
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 alone matches every check in
                // executeBindings (0x25, 0x29, 0x31 and the listener check), so every view is
                // refreshed.
                mDirtyFlags = 0x20L;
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
        // Returns false for any id other than 65 or 39, which tells the caller this layout has no
        // such variable.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.WirelessSharingData) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.WirelessSharingData Item) {
        // Observes the new item in slot 0 in place of any earlier one, so that its property
        // changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in all three value masks, so a new item refreshes every item-driven view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // No check in executeBindings reads bit 0x2; the click handler reads mFragment at
            // click time, so no view needs refreshing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the item registered by setItem; changes from any other slot are
                // ignored.
                return onChangeItem((com.milatec.talvadex_android.model.WirelessSharingData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.model.WirelessSharingData Item, int fieldId) {
        // Field id 0 stands for every property, so it sets the same bit as a new item and
        // refreshes all item-driven views.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            // broadcastStarted
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 124) {
            // userFullName
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 75) {
            // neighborLoading
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Changes to other properties return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the bits under the lock, so any change made during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemUserFullName = null;
        com.milatec.talvadex_android.model.WirelessSharingData item = mItem;
        int itemNeighborLoadingVisibility = 0;
        java.lang.Boolean itemNeighborLoading = null;
        java.lang.Boolean itemBroadcastStarted = null;
        com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog fragment = mFragment;
        boolean itemBroadcastStartedUnbox = false;
        int itemBroadcastStartedLlContentVisibility = 0;
        int itemBroadcastStartedBtnRefreshVisibility = 0;

        // 0x3d is the union of the three value masks; when only the fragment changed, the item is
        // not read at all.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.broadcastStarted
                        itemBroadcastStarted = item.getBroadcastStarted();
                    }

                    // A null item or a null broadcastStarted unboxes to false, so the refresh
                    // button becomes GONE, the content becomes INVISIBLE and the switch is
                    // unchecked.
                    itemBroadcastStartedUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemBroadcastStarted);
                    if(itemBroadcastStartedUnbox) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x400L;
                    }

                    // read item.broadcastStarted ? View.VISIBLE : View.GONE
                    itemBroadcastStartedBtnRefreshVisibility = ((itemBroadcastStartedUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read item.broadcastStarted ? View.VISIBLE : View.INVISIBLE
                    itemBroadcastStartedLlContentVisibility = ((itemBroadcastStartedUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // userFullName stays null when there is no item, and the text view then receives null.
            if((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.userFullName
                        itemUserFullName = item.getUserFullName();
                    }
            }

            // A null neighborLoading counts as false, and the progress bar becomes INVISIBLE, so
            // it keeps its space in the layout.
            if((dirtyFlags & 0x31L) != 0) {

                    if (item != null) {
                        // read item.neighborLoading
                        itemNeighborLoading = item.getNeighborLoading();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.neighborLoading)
                    boolean itemNeighborLoadingUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemNeighborLoading);
                    if(itemNeighborLoadingUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(item.neighborLoading) ? View.VISIBLE : View.INVISIBLE
                    itemNeighborLoadingVisibility = ((itemNeighborLoadingUnbox) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Listeners are attached only on a full rebind, which the constructor triggers, and are
        // not reassigned afterward.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnClose.setOnClickListener(mCallback36);
            this.btnRefresh.setOnClickListener(mCallback37);
            this.mboundView6.setOnClickListener(mCallback38);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.btnRefresh.setVisibility(itemBroadcastStartedBtnRefreshVisibility);
            this.llContent.setVisibility(itemBroadcastStartedLlContentVisibility);
            // The switch's checked state mirrors broadcastStarted, while its clicks go to
            // onSwitchClicked through mCallback38.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView6, itemBroadcastStartedUnbox);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemUserFullName);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.mboundView5.setVisibility(itemNeighborLoadingVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment.onSwitchClicked()
        boolean fragmentNotNull = false;
        // fragment.dismiss()
        boolean fragmentNotNull1 = false;
        // fragment
        com.milatec.talvadex_android.ui.dialog.WirelessSharingDialog fragment = mFragment;
        // fragment.onRefreshClicked()
        boolean fragmentNotNull2 = false;


        // sourceId is the id each listener got in the constructor: 2 for refresh, 3 for the
        // switch, 1 for close. When no fragment is set, the click does nothing.
        switch(sourceId) {
            case 2: {
                // fragment != null
                fragmentNotNull2 = (fragment) != (null);
                if (fragmentNotNull2) {




                    fragment.onRefreshClicked();
                }
                break;
            }
            case 3: {
                // fragment != null
                fragmentNotNull = (fragment) != (null);
                if (fragmentNotNull) {




                    fragment.onSwitchClicked();
                }
                break;
            }
            case 1: {
                // fragment != null
                fragmentNotNull1 = (fragment) != (null);
                if (fragmentNotNull1) {




                    // The close button calls dismiss on the fragment directly instead of a handler
                    // method.
                    fragment.dismiss();
                }
                break;
            }
        }
    }
}
