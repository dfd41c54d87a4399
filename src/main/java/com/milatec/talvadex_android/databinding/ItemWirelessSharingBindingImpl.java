/*
 * Fills a list row from a LocationBroadcastModel by copying three getter results into three text
 * views: record type name, person alias and check-in date string. setItem sets bit 0x1 and
 * requests a rebind. setCallback only stores the value, because the callback is read when a tap
 * arrives. executeBindings attaches the row's click listener on the full pass, and refreshes the
 * texts on the item or full pass. Taps reach the callback through _internalCallbackOnClick
 * together with the current item.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.BR;

/**
 * Binds a nearby shared record: its record type, who shares it and since when; a tap on the row
 * goes to the callback with the item.
 */
public class ItemWirelessSharingBindingImpl extends ItemWirelessSharingBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; mapBindings finds all four views by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.ViewGroup mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemWirelessSharingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the row root in 0 and the three text views in 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemWirelessSharingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.ViewGroup) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L marks the full pass, which both attaches the click listener and fills the
                // texts.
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
        // Uses the BR constants for item and callback; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.milatec.talvadex_android.model.LocationBroadcastModel) variable);
        }
        else if (BR.callback == variableId) {
            setCallback((com.milatec.talvadex_android.ui.adapter.WirelessSharingAdapter.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milatec.talvadex_android.model.LocationBroadcastModel Item) {
        // Bit 0x1 falls within the 0x5 mask, so the next pass rewrites all three texts.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setCallback(@Nullable com.milatec.talvadex_android.ui.adapter.WirelessSharingAdapter.Callback Callback) {
        // Read at click time only, so no rebind is needed.
        this.mCallback = Callback;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is taken and zeroed under the lock, so a setItem during the pass is kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.LocationBroadcastModel item = mItem;
        java.lang.String itemRecordTypeName = null;
        java.lang.String itemPersonAlias = null;
        java.lang.String itemCheckInDateStr = null;

        // 0x5 is the item bit 0x1 plus the full bit 0x4. A null item leaves all three strings
        // null, and null is then passed to every text view.
        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    itemRecordTypeName = item.getRecordTypeName();
                    itemPersonAlias = item.getPersonAlias();
                    itemCheckInDateStr = item.getCheckInDateStr();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemRecordTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemPersonAlias);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemCheckInDateStr);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 1 is the row; the tap is dropped while no callback or item is set.
        com.milatec.talvadex_android.ui.adapter.WirelessSharingAdapter.Callback callback = mCallback;
        com.milatec.talvadex_android.model.LocationBroadcastModel item = mItem;
        if (callback != null && item != null) {
            // Passes the clicked row view together with the current item.
            callback.onViewItemClicked(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): callback
        flag 2 (0x4L): null
    flag mapping end*/
}
