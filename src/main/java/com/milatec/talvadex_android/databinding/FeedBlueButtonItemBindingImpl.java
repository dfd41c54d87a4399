/*
 * Binds the blue-button feed row: it fills the title, sender and relative-date texts from an
 * UpdateResultModel and routes taps on the summary and share areas to a PatientFeedAdapter
 * listener. setItem and setListener store their value, set a dirty bit and request a rebind.
 * executeBindings takes and clears the bits under the lock, re-reads the item's fields only when
 * the item changed or on a full refresh, and attaches both click callbacks only on a full refresh.
 * No view depends on the listener; each click reads the current item and listener and skips the
 * call when the listener is null.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class FeedBlueButtonItemBindingImpl extends FeedBlueButtonItemBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The two icons are found by id into slots 6 and 7 of the eight-slot array; slots 0 to 5
        // come from the layout's binding tags.
        sViewsWithIds.put(R.id.eyeIcon, 6);
        sViewsWithIds.put(R.id.shareIcon, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout itemLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView dateText;
    @NonNull
    private final android.widget.TextView senderText;
    @NonNull
    private final android.widget.RelativeLayout summaryLayout;
    @NonNull
    private final android.widget.RelativeLayout shareLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    /**
     * Pending-change bits are 0x1 for item, 0x2 for listener and 0x4 for a full refresh; the
     * constructor's invalidateAll resets the starting all-bits value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public FeedBlueButtonItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedBlueButtonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.itemLayout = (android.widget.LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.dateText = (android.widget.TextView) bindings[2];
        this.dateText.setTag(null);
        this.senderText = (android.widget.TextView) bindings[3];
        this.senderText.setTag(null);
        this.summaryLayout = (android.widget.RelativeLayout) bindings[4];
        this.summaryLayout.setTag(null);
        this.shareLayout = (android.widget.RelativeLayout) bindings[5];
        this.shareLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Source id 2 selects the share branch of _internalCallbackOnClick, and id 1 on the line
        // above selects the summary branch.
        mCallback11 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        // The first pass clears the texts from the still-null item and attaches both click
        // listeners.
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
        // These ids match the ones the setters pass to notifyPropertyChanged; an unknown id
        // returns false and a value of the wrong type fails on the cast.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.UpdateResultModel) variable);
        }
        else if (69 == variableId) {
            setListener((com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener) variable);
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
    public void setListener(@Nullable com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener Listener) {
        // The 0x2 bit passes neither the 0x5 nor the 0x4 check, so no view is rebound; the new
        // listener takes effect on the next tap.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so edits made inside the item after setItem do not
        // refresh the row; setItem must be called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;
        java.lang.String dateDiffByNow = null;
        java.lang.String itemTitle = null;
        java.util.Date itemDateCreated = null;
        java.lang.String itemSenderName = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // A null item leaves the title, sender and date null, and getDateDiffByNow is
                // still called, with a null date.
                if (item != null) {
                    // read item.dateCreated
                    itemDateCreated = item.getDateCreated();
                    // read item.senderName
                    itemSenderName = item.getSenderName();
                    // read item.title
                    itemTitle = item.getTitle();
                }

                // read Utils.getDateDiffByNow(itemDateCreated)
                dateDiffByNow = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(itemDateCreated);
        }
        // Runs when the item changed (0x1) or on a full refresh (0x4); a listener-only change (0x2
        // & 0x5 == 0) leaves the texts as they are.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateDiffByNow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.senderText, itemSenderName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTitle);
        }
        // The callbacks never change, so they are attached only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.summaryLayout.setOnClickListener(mCallback10);
            this.shareLayout.setOnClickListener(mCallback11);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any other source id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
                boolean hasListener = false;
                com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;

                hasListener = (listener) != (null);
                if (hasListener) {

                    // The item is passed as it stands at click time and may be null.
                    listener.onSummaryCcdaItemClicked(item);
                }
                break;
            }
            case 2: {
                com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
                boolean hasListener = false;
                com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;

                hasListener = (listener) != (null);
                if (hasListener) {

                    // The share handler also receives the tapped view, which is the share area.
                    listener.onShareCcdaClicked(callbackArg_0, item);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
