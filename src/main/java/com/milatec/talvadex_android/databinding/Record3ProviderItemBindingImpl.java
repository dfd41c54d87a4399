/*
 * Writes a RecordProviderModel into the provider row. The constructor maps the layout's four
 * views, sets the full-invalidation bit and requests a rebind; setItem stores the model, sets bit
 * 0x1 and requests another. Both bits live in mDirtyFlags, which is guarded by the object's lock,
 * and any nonzero value counts as a pending binding. When the framework later runs
 * executeBindings, it takes and clears the flags, then sends the provider name to the title, the
 * thumbnail value to an image adapter and a formatted record count to the second text view.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class Record3ProviderItemBindingImpl extends Record3ProviderItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final com.milatec.talvadex_android.views.OvalAsyncImageView thumbnailView;
    @NonNull
    private final android.widget.TextView receivedRecordsView;

    public Record3ProviderItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots from the tagged views; the private constructor reads slot 0
        // as the root layout, 1 as the thumbnail, 2 as the title and 3 as the record count view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private Record3ProviderItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is held in a field.
        this.rootLayout.setTag(null);
        this.thumbnailView = (com.milatec.talvadex_android.views.OvalAsyncImageView) bindings[1];
        this.thumbnailView.setTag(null);
        this.receivedRecordsView = (android.widget.TextView) bindings[3];
        this.receivedRecordsView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the pending state becomes one full pass; 0x2 falls
                // inside the 0x3 mask that executeBindings tests.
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
        // 65 is the id of the "item" variable
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.recordsData.RecordProviderModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.recordsData.RecordProviderModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock because executeBindings reads and clears mDirtyFlags under the
            // same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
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
            // Copy and reset happen together, so a setItem that arrives during the pass sets fresh
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.recordsData.RecordProviderModel item = mItem;
        java.lang.String receivedRecordsText = null;
        java.lang.String itemProvider = null;
        java.lang.String itemThumbnail = null;
        int itemRecords = 0;
        android.content.res.Resources resources = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null item keeps the defaults: count 0, thumbnail and provider null, so the
                // title gets null text and the count string is still built with 0.
                if (item != null) {
                    // read item.records
                    itemRecords = item.getRecords();
                    // read item.thumbnail
                    itemThumbnail = item.getThumbnail();
                    // read item.provider
                    itemProvider = item.getProvider();
                }


                // read @string/received_records
                resources = receivedRecordsView.getResources();
                // For example, records 5 formats the received_records string with 5 as its
                // argument.
                receivedRecordsText = resources.getString(R.string.received_records, itemRecords);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.milatec.talvadex_android.helpers.DataBindingAdapters.setOvalLoadImage(this.thumbnailView, itemThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receivedRecordsView, receivedRecordsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemProvider);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
