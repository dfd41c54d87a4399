/*
 * Fills a feed row from an UpdateResultModel, showing its title, a relative creation-date text and
 * the sender name, and forwards taps on one box to the listener's onSummaryCcdaItemClicked. Each
 * setter sets a bit in mDirtyFlags and requests a rebind. executeBindings swaps the flags out
 * under the lock and rewrites the three text views when the item bit 0x1 or the invalidate bit 0x4
 * is set. The tap handler is installed only on a 0x4 pass, and the listener is read at tap time,
 * so the listener bit 0x2 alone updates no view.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class FeedFhirItemBindingImpl extends FeedFhirItemBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // eyeIcon has an id but no binding, so it takes slot 5 after the bound views 0 to 4, which
        // gives mapBindings 6 slots.
        sViewsWithIds.put(R.id.eyeIcon, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback143;

    public FeedFhirItemBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FeedFhirItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback143 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 passes both the 0x5 data mask and the 0x4 handler mask, so one pass rewrites
            // everything, including whatever dropped 0x1 or 0x2 bits would have covered.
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
        // 65 routes to setItem and 69 to setListener. Any other id returns false.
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
        this.mListener = Listener;
        // No view update checks bit 0x2. The new listener is used on the next tap.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing under the lock lets bits set by a setter during this pass survive for
            // another pass.
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
        java.lang.String itemTitle = null;
        java.lang.String itemSenderName = null;
        java.lang.String itemDateCreatedDiffByNow = null;
        java.util.Date itemDateCreated = null;
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves the title, sender and date null, so the text views receive
                // null.
                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.dateCreated
                    itemDateCreated = item.getDateCreated();
                    // read item.senderName
                    itemSenderName = item.getSenderName();
                }
                if((dirtyFlags & 0x5L) != 0) {
                        // read Utils.getDateDiffByNow(item.dateCreated)
                        itemDateCreatedDiffByNow = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(itemDateCreated);
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed once per full invalidate. The callback object itself never changes.
            this.mboundView4.setOnClickListener(mCallback143);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemDateCreatedDiffByNow);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSenderName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // Summary CCDA box clicked
        // item
        com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
        // listener != null
        boolean listenerNotNull = false;
        // listener
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;



        listenerNotNull = (listener) != (null);
        // Any tap on mboundView4 lands here. A null listener drops the tap, and a null item is
        // passed through as is.
        if (listenerNotNull) {



            listener.onSummaryCcdaItemClicked(item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
