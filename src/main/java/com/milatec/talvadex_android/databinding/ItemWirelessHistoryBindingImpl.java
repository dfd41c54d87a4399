/*
 * Binds a location broadcast item and a tap listener to the item_wireless_history card. setItem
 * and setListener OR bits into mDirtyFlags and request a rebind; 0x1 is the item, 0x2 the listener
 * and 0x4 a full invalidation. executeBindings drains the bits, formats the broadcast duration
 * with a string resource, and writes date, duration, record type name and address into four text
 * views. The item is not observed, so the row refreshes only through setItem or invalidateAll. A
 * single content click listener forwards taps to the listener current at tap time.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ItemWirelessHistoryBindingImpl extends ItemWirelessHistoryBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots after the six marked
        // views (0 to 5): photoBox 6, llContent 7, imageView3 8, giving the nine slots passed to
        // mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.photoBox, 6);
        sViewsWithIds.put(R.id.llContent, 7);
        sViewsWithIds.put(R.id.imageView3, 8);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Source id 1, set on the inner ConstraintLayout rather than on the card root.
     */
    @Nullable
    private final android.view.View.OnClickListener mContentClickListener;

    public ItemWirelessHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemWirelessHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means no observed slots, so changes inside the item never trigger a
        // rebind. Slots 8, 7 and 6 go to the id-only views, 3 to recordTitle and 2 to textView5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Only views written by expressions have their tags cleared; the id-only views in slots 6
        // to 8 are left unchanged.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.recordTitle.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // listeners
        mContentClickListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass so the click listener is attached even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit here, and both masks used in executeBindings
                // (0x4 and 0x5) include it.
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
        // Id 65 sets the item and 69 the listener; any other id returns false.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.LocationBroadcastModel) variable);
        }
        else if (69 == variableId) {
            setListener((kotlin.jvm.functions.Function1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.LocationBroadcastModel Item) {
        // Without an updateRegistration call, edits made later to this same object are not seen
        // until setItem runs again.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable kotlin.jvm.functions.Function1 Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is not in any mask, so a listener change causes no view update; taps read
            // mListener directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no field of this binding is observed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemBroadcastDuration = null;
        com.milatec.talvadex_android.model.LocationBroadcastModel item = mItem;
        kotlin.jvm.functions.Function1 listener = mListener;
        java.lang.String itemAddress = null;
        java.lang.String itemCheckInDateStr = null;
        java.lang.String itemRecordTypeName = null;
        java.lang.String mboundView5AndroidStringDurationFormatItemBroadcastDuration = null;

        // Example: construction plus setItem gives 0x5, which passes both masks, so texts are set
        // and the listener is attached. A later setItem alone gives 0x1, which passes 0x5 but not
        // 0x4, so texts refresh and the listener is not reattached.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, all four strings stay null, yet duration_format is still
                // applied with a null argument.
                if (item != null) {
                    // read item.broadcastDuration
                    itemBroadcastDuration = item.getBroadcastDuration();
                    // read item.checkInDateStr
                    itemCheckInDateStr = item.getCheckInDateStr();
                    // read item.address
                    itemAddress = item.getAddress();
                    // read item.recordTypeName
                    itemRecordTypeName = item.getRecordTypeName();
                }


                // read @string/duration_format
                mboundView5AndroidStringDurationFormatItemBroadcastDuration = mboundView5.getResources().getString(R.string.duration_format, itemBroadcastDuration);
        }
        // Attached once per full invalidation; replacing the item or listener does not touch it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mContentClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Slot 4 shows the check-in date and slot 5 the formatted duration; recordTitle and
            // textView5 get the record type name and the address.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemCheckInDateStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringDurationFormatItemBroadcastDuration);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recordTitle, itemRecordTypeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView5, itemAddress);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // item
        com.milatec.talvadex_android.model.LocationBroadcastModel item = mItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        kotlin.jvm.functions.Function1 listener = mListener;



        // Item and listener are copied to locals first so they cannot change between the check and
        // the call. The item may be null, and the result of invoke is discarded.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.invoke(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
