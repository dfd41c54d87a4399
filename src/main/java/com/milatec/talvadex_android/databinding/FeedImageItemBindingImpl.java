/*
 * Concrete binding for one feed row. It fills three TextViews from the FeedItem and sends clicks
 * on the row and on the attach button to the listener. mDirtyFlags, under the object's lock,
 * records what changed: setItem sets 0x1, setListener sets 0x2, and invalidateAll sets the
 * full-rebind bit 0x4. executeBindings takes and clears the bits, rewrites the texts when an item
 * change or a full rebind is pending, and attaches both click callbacks on a full pass only. The
 * callbacks carry source ids that _internalCallbackOnClick switches on, and it reads the current
 * item and listener at click time.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.generated.callback.OnClickListener;

/**
 * Shows a post (poster, text, age); a tap opens its details and the attach button attaches it to
 * a chat, both through the listener (source ids 1 and 2).
 */
public class FeedImageItemBindingImpl extends FeedImageItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every bound view is found by binding tag, none by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback230;
    @Nullable
    private final android.view.View.OnClickListener mCallback231;

    public FeedImageItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; 1 to 3 are the name, text and date; 4 is the attach button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FeedImageItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.view.View) bindings[0];
        // Clearing each tag after mapping frees it for other use, since the views are already held
        // in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        // Marks the root so that a later bind on it returns this binding instead of a new one.
        setRootTag(root);
        // listeners
        mCallback230 = new OnClickListener(this, 1);
        // The number is the source id handed back to _internalCallbackOnClick: 1 for the row and 2
        // for the attach button.
        mCallback231 = new OnClickListener(this, 2);
        // Called after the callbacks exist, so the first full pass attaches real listeners rather
        // than null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4L is the full-rebind bit: the first pass binds every view.
                mDirtyFlags = 0x4L;
        }
        // requestRebind schedules executeBindings rather than running it, so setItem and
        // setListener called together lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a bind pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 and 69 are the ids the two setters report through notifyPropertyChanged. An unknown
        // id returns false, and a value of the wrong type fails its cast.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.patient_posts.FeedItem) variable);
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
    public void setItem(@Nullable com.milatec.talvadex_android.model.patient_posts.FeedItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask executeBindings tests, so a new item rewrites all three
            // texts on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask executeBindings tests. With flags 0x2, both 0x2 & 0x5 and 0x2
            // & 0x4 are 0, so no view is touched. The new listener takes effect because the click
            // handler reads the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a setter running during this pass sets a new
            // bit and earns a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The item is read once here, so all three texts come from the same item even if setItem
        // runs meanwhile.
        com.milatec.talvadex_android.model.patient_posts.FeedItem item = mItem;
        com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;
        java.lang.String itemFullName = null;

        // Mask 0x5 means an item change (0x1) or a full rebind (0x4). For example, flags of 0x4
        // after invalidateAll give 0x4 & 0x5 = 4. The texts are then written on the first pass
        // even before any item is set, and they are set to null.
        if ((dirtyFlags & 0x5L) != 0) {
                // The poster's name, the post's text and how long ago it was posted; a null item
                // empties them.
                if (item != null) {
                    // read item.fullName
                    itemFullName = item.getFullName();
                }
            // A null text shows empty. TextViewBindingAdapter skips the write when the text is
            // unchanged, so repeated passes stay cheap.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemFullName);
        }
        java.lang.String itemContent = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read item.content
                    itemContent = item.getContent();
                }
            // Same mask as the name, so the content always changes together with it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemContent);
        }
        java.lang.String dateDiffByNow = null;

        if ((dirtyFlags & 0x5L) != 0) {
                if (item != null) {
                    // read
                    // com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(item.datePosted)
                    dateDiffByNow = com.milatec.talvadex_android.helpers.Utils.getDateDiffByNow(item.getDatePosted());
                }
            // The age text is computed at bind time and is not refreshed until the item changes or
            // a full rebind runs.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dateDiffByNow);
        }

        // The listeners never change, so they are set on the full rebind only.
        if ((dirtyFlags & 0x4L) != 0) {
            // The whole row opens the details. The attach button inside it has its own listener,
            // so taps on the button go to source 2, not 1.
            this.mboundView0.setOnClickListener(mCallback230);
            this.mboundView4.setOnClickListener(mCallback231);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The item is read when the click arrives; without a listener the click is dropped.
        switch(sourceId) {
            case 1: {
                com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;
                com.milatec.talvadex_android.model.patient_posts.FeedItem item = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // The item may be null here; it is passed on as is.
                    listener.onViewDetailsItemClicked(item);
                }
                break;
            }
            case 2: {
                com.milatec.talvadex_android.adapters.PatientFeedAdapter.PatientFeedListener listener = mListener;
                com.milatec.talvadex_android.model.patient_posts.FeedItem item = mItem;
                // listener != null
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    // Also passes the item read at click time, which may be null.
                    listener.onAttachToChatItemClicked(item);
                }
                break;
            }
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
