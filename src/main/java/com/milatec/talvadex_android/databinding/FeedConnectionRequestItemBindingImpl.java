/*
 * Binds the connection-request feed row by writing the item's sender name and message into two
 * text views. setItem stores the item, sets bit 0x1 and requests a rebind. executeBindings takes
 * and clears the bits under the lock and re-reads both fields when the item changed or on a full
 * refresh, which is bit 0x2. It registers no click callbacks, and the profile image and centre
 * container are only exposed, never bound.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class FeedConnectionRequestItemBindingImpl extends FeedConnectionRequestItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 and 4 of the five-slot array are found by id; slots 0 to 2 hold the root and the
        // two text views, located through binding tags.
        sViewsWithIds.put(R.id.profileIcon, 3);
        sViewsWithIds.put(R.id.centerText, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView messageText;
    /**
     * Bit 0x1 marks an item change and 0x2 a full refresh; the constructor narrows the starting
     * all-bits value to 0x2.
     */
    private long mDirtyFlags = -1L;

    public FeedConnectionRequestItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedConnectionRequestItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (com.milatec.talvadex_android.views.AsyncImageView) bindings[3]
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.messageText = (android.widget.TextView) bindings[2];
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only the item id is recognised; any other id returns false, and a value of the wrong
        // type fails on the cast.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.UpdateResultModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.UpdateResultModel Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Fields inside the item are not observed, so a changed item object needs setItem again
        // before the texts refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent setItem's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
        java.lang.String itemMessage = null;
        java.lang.String itemSenderName = null;

        // The 0x3 mask matches either bit, so any pending change re-reads both fields; a null item
        // leaves them null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (item != null) {
                    // read item.message
                    itemMessage = item.getMessage();
                    // read item.senderName
                    itemSenderName = item.getSenderName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, itemMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemSenderName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
