/*
 * Routes clicks on the chat, wireless and QR code rows of the share sheet to the bound
 * ContextMenuCallback. The constructor maps eleven views, creates one click listener per row with
 * source ids 1, 2 and 3, and sets bit 0x8 so the first executeBindings pass attaches those
 * listeners. The three setters store their variable, set bit 0x1, 0x2 or 0x4 in mDirtyFlags under
 * the object's lock, notify and request a rebind. On a click, _internalCallbackOnClick reads the
 * callback, record and attachment fields as they are at that moment, so later setter calls take
 * effect without reattaching listeners.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class RecordShareOptionsLayoutBindingImpl extends RecordShareOptionsLayoutBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the id-only views fixed slots 4 to 10 in the mapped array; slots 0 to 3 are the
        // root and the three clickable rows read by the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shareChatIcon, 4);
        sViewsWithIds.put(R.id.shareWirelessIcon, 5);
        sViewsWithIds.put(R.id.shareViaWireless, 6);
        sViewsWithIds.put(R.id.shareViaWirelessDesc, 7);
        sViewsWithIds.put(R.id.shareEmailIcon, 8);
        sViewsWithIds.put(R.id.shareViaEmail, 9);
        sViewsWithIds.put(R.id.shareViaEmailDesc, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout shareChatLayout;
    @NonNull
    private final android.widget.RelativeLayout shareWirelessLayout;
    @NonNull
    private final android.widget.RelativeLayout shareQrCodeLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener shareQrCodeListener;
    @Nullable
    private final android.view.View.OnClickListener shareWirelessListener;
    @Nullable
    private final android.view.View.OnClickListener shareChatListener;

    public RecordShareOptionsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RecordShareOptionsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to the superclass fields: 0 sheet, 4 chat icon, 8 email icon, 9 and 10 email
        // texts, 6 and 7 wireless texts, 5 wireless icon.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        this.bottomSheet.setTag(null);
        // The three row layouts in slots 1 to 3 stay private; here they serve as targets for the
        // click listeners.
        this.shareChatLayout = (android.widget.RelativeLayout) bindings[1];
        this.shareChatLayout.setTag(null);
        this.shareWirelessLayout = (android.widget.RelativeLayout) bindings[2];
        this.shareWirelessLayout.setTag(null);
        this.shareQrCodeLayout = (android.widget.RelativeLayout) bindings[3];
        this.shareQrCodeLayout.setTag(null);
        setRootTag(root);
        // listeners
        shareQrCodeListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        shareWirelessListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        shareChatListener = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        // Runs after the listeners are assigned, so the pass it schedules attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the one bit executeBindings tests, so only invalidation leads to
                // listeners being set.
                mDirtyFlags = 0x8L;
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
        // variable ids: 96 = record, 13 = callback, 7 = attachment
        if (96 == variableId) {
            setRecord((com.milatec.talvadex_android.model.recordsData.RecordResult3Model) variable);
        }
        else if (13 == variableId) {
            setCallback((com.milatec.talvadex_android.fragment.RecordDetailsFragment.ContextMenuCallback) variable);
        }
        else if (7 == variableId) {
            setAttachment((com.milatec.talvadex_android.model.chat.ChatAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRecord(@Nullable com.milatec.talvadex_android.model.recordsData.RecordResult3Model Record) {
        this.mRecord = Record;
        synchronized(this) {
            // Bits 0x1, 0x2 and 0x4 belong to record, callback and attachment; they make a pass
            // pending but select no view writes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(96);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.milatec.talvadex_android.fragment.RecordDetailsFragment.ContextMenuCallback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable com.milatec.talvadex_android.model.chat.ChatAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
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
            dirtyFlags = mDirtyFlags;
            // Copy and clear under the lock so bits set during the pass start another one.
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;
        com.milatec.talvadex_android.fragment.RecordDetailsFragment.ContextMenuCallback callback = mCallback;
        com.milatec.talvadex_android.model.chat.ChatAttachment attachment = mAttachment;
        // Only the invalidate bit matters here: a setter alone leads to a pass that writes
        // nothing, since clicks read the fields when they happen.
        if ((dirtyFlags & 0x8L) != 0) {

            this.shareChatLayout.setOnClickListener(shareChatListener);
            this.shareWirelessLayout.setOnClickListener(shareWirelessListener);
            this.shareQrCodeLayout.setOnClickListener(shareQrCodeListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View view) {
        // Ids 1, 2 and 3 match the listeners created in the constructor; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                boolean hasCallback = false;
                com.milatec.talvadex_android.fragment.RecordDetailsFragment.ContextMenuCallback callback = mCallback;
                com.milatec.talvadex_android.model.chat.ChatAttachment attachment = mAttachment;



                // A null callback turns the click into a no-op; the attachment is passed on even
                // when null.
                hasCallback = (callback) != (null);
                if (hasCallback) {




                    callback.onShareViaChat(attachment);
                }
                break;
            }
            case 2: {
                boolean hasCallback = false;
                com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;
                com.milatec.talvadex_android.fragment.RecordDetailsFragment.ContextMenuCallback callback = mCallback;



                // The wireless row passes the record as it stands at click time, null included.
                hasCallback = (callback) != (null);
                if (hasCallback) {




                    callback.onShareViaWireless(record);
                }
                break;
            }
            case 3: {
                boolean hasCallback = false;
                com.milatec.talvadex_android.fragment.RecordDetailsFragment.ContextMenuCallback callback = mCallback;
                com.milatec.talvadex_android.model.recordsData.RecordResult3Model record = mRecord;


                hasCallback = (callback) != (null);
                if (hasCallback) {






                    // The QR code row passes the current record to onShareViaQRCode.
                    callback.onShareViaQRCode(record);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
