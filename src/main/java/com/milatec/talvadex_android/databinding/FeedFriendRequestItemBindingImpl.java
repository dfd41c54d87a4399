/*
 * Fills a friend-request row from an UpdateResultModel: the sender name and message go into two
 * text views, and the action box is hidden once the request has been accepted. Taps on the accept
 * button and on a second image button call the callback's accept or reject method with the item's
 * friendship request id. Setters set a bit in mDirtyFlags and request a rebind, and
 * executeBindings swaps the bits out under the lock. The tap handlers read the current item and
 * callback at tap time.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.views.AsyncImageView;

public class FeedFriendRequestItemBindingImpl extends FeedFriendRequestItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // profileIcon and centerText have ids but no bindings, so they take slots 6 and 7 after
        // the bound views 0 to 5, which sizes mapBindings to 8.
        sViewsWithIds.put(R.id.profileIcon, 6);
        sViewsWithIds.put(R.id.centerText, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageButton mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback40;

    public FeedFriendRequestItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FeedFriendRequestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots reach the superclass out of order: 5 is acceptButton, 3 actionBox, 7
        // centerText and 6 profileIcon.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[7]
            , (AsyncImageView) bindings[6]
            );
        // acceptButton and actionBox receive a click handler and a visibility, so their tags are
        // cleared just like the private views' tags.
        this.acceptButton.setTag(null);
        this.actionBox.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ImageButton) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 2);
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
        // Here 65 routes to setItem and 13 to setCallback. Any other id returns false.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.UpdateResultModel) variable);
        }
        else if (13 == variableId) {
            setCallback((com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener) variable);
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
    public void setCallback(@Nullable com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Only marks bit 0x2, which no view update checks. The callback is picked up at the
            // next tap.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
        java.lang.String itemSenderName = null;
        java.lang.Boolean itemFriendshipAccepted = null;
        int actionBoxVisibility = 0;
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener callback = mCallback;
        java.lang.String itemMessage = null;

        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.senderName
                    itemSenderName = item.getSenderName();
                    // read item.message
                    itemMessage = item.getMessage();
                    // read item.friendshipAccepted
                    itemFriendshipAccepted = item.getFriendshipAccepted();
                }
                // safeUnbox turns a null Boolean into false. So a null or false friendshipAccepted
                // gives VISIBLE (0), only true gives GONE (8), and a null item also leaves the box
                // visible.
                actionBoxVisibility = (ViewDataBinding.safeUnbox((itemFriendshipAccepted)) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only when 0x4 is set, which happens on the constructor's invalidateAll or any
            // later invalidateAll.
            this.acceptButton.setOnClickListener(mCallback40);
            this.mboundView4.setOnClickListener(mCallback39);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The visibility and both texts are rewritten together whenever the item changes or
            // everything is invalidated.
            this.actionBox.setVisibility(actionBoxVisibility);
            TextViewBindingAdapter.setText(this.mboundView1, itemSenderName);
            TextViewBindingAdapter.setText(this.mboundView2, itemMessage);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Id 1 comes from mboundView4 and id 2 from acceptButton. Both need a non-null callback
        // and a non-null item, because the item's friendship request id is what gets passed.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // item != null
                boolean itemNotNull = false;
                // item
                com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
                // callback != null
                boolean callbackNotNull = false;
                // callback
                com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener callback = mCallback;



                callbackNotNull = (callback) != (null);
                if (callbackNotNull) {


                    itemNotNull = (item) != (null);
                    if (itemNotNull) {



                        // Only the request id is handed over, not the item itself.
                        callback.onRejectFriendRequestClicked(item.getFriendshipRequestId());
                    }
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // item != null
                boolean itemNotNull = false;
                // item
                com.milatec.talvadex_android.model.UpdateResultModel item = mItem;
                // callback != null
                boolean callbackNotNull = false;
                // callback
                com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener callback = mCallback;


                callbackNotNull = (callback) != (null);
                if (callbackNotNull) {


                    itemNotNull = (item) != (null);
                    if (itemNotNull) {



                        // Same guards as the reject case; a tap with no item or no callback does
                        // nothing.
                        callback.onAcceptFriendRequestClicked(item.getFriendshipRequestId());
                    }
                }
                break;
            }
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
