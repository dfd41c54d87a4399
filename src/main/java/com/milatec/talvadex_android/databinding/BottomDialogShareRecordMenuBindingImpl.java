/*
 * Binds the share-record menu layout to a ShareRecordMenu item and a ShareRecordMenuBottomDialog.
 * Three item flags each set one option row to VISIBLE or GONE, and the fourth row is never hidden
 * by this class. Setters and observed item changes OR bits into mDirtyFlags. executeBindings takes
 * the bits, rereads only the item properties they cover and updates the matching rows. Clicks on
 * the four rows pass through numbered OnClickListener wrappers into _internalCallbackOnClick,
 * which calls the dialog with the current item.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class BottomDialogShareRecordMenuBindingImpl extends BottomDialogShareRecordMenuBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These ten views have no bound expressions but still need fields, so their ids are mapped
        // to slots 5 to 14. Slots 0 to 4 are found by binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.shareWirelessIcon, 5);
        sViewsWithIds.put(R.id.shareViaWireless, 6);
        sViewsWithIds.put(R.id.shareViaWirelessDesc, 7);
        sViewsWithIds.put(R.id.shareQRIcon, 8);
        sViewsWithIds.put(R.id.shareViaQR, 9);
        sViewsWithIds.put(R.id.shareViaQRDesc, 10);
        sViewsWithIds.put(R.id.shareChatIcon, 11);
        sViewsWithIds.put(R.id.shareEmailIcon, 12);
        sViewsWithIds.put(R.id.shareViaEmail, 13);
        sViewsWithIds.put(R.id.shareViaEmailDesc, 14);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback83;
    // dirty flags
    private long mDirtyFlags = -1L;

    public BottomDialogShareRecordMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover the tagged root and four rows (0 to 4) plus the ten id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BottomDialogShareRecordMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes bottomSheet; the other arguments follow the constructor
        // order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            );
        this.bottomSheet.setTag(null);
        // The four rows are clickable containers, and three of them have bound visibility.
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback86 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback84 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback85 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        mCallback83 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x100, so a full invalidation
                // refreshes all rows and attaches the listeners.
                mDirtyFlags = 0x100L;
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
        // Any id other than these two returns false and changes nothing.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.ShareRecordMenu) variable);
        }
        else if (39 == variableId) {
            setFragment((com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.ShareRecordMenu Item) {
        // Registers the new item in observable slot 0 and drops the observer on the previous one,
        // so property changes arrive through onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setFragment(@Nullable com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x2 appears in no mask in executeBindings (0x1fd leaves it out), so a new
            // fragment changes no view; the click handlers read mFragment on each click.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.model.ShareRecordMenu) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem(com.milatec.talvadex_android.model.ShareRecordMenu Item, int fieldId) {
        // Field 0 counts as a new item. Field 97 sets 0xc, which refreshes both the wireless and
        // QR rows. Fields 98 and 131 set 0x4 for wireless, field 93 sets 0x8 for QR, and fields 7
        // and 128 set 0x10 for the chat row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0xcL;
            }
            return true;
        }
        else if (fieldId == 98) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 131) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock leaves any bit set during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.ShareRecordMenu item = mItem;
        com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog fragment = mFragment;
        int itemViaChatAvailableIntViewVISIBLEIntViewGONE = 0;
        boolean itemViaChatAvailable = false;
        int itemQrAvailableIntViewVISIBLEIntViewGONE = 0;
        int itemWirelessAvailableIntViewVISIBLEIntViewGONE = 0;
        boolean itemWirelessAvailable = false;
        boolean itemQrAvailable = false;

        // 0x1fd covers every bit except the fragment bit, so item properties are read only when
        // the item, its fields or full invalidation require it.
        if ((dirtyFlags & 0x1fdL) != 0) {


            if ((dirtyFlags & 0x105L) != 0) {

                    // With no item the flag stays false, so the row is GONE. For example, item
                    // null gives GONE for all three bound rows.
                    if (item != null) {
                        // read item.wirelessAvailable
                        itemWirelessAvailable = item.getWirelessAvailable();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(itemWirelessAvailable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read item.wirelessAvailable ? View.VISIBLE : View.GONE
                    itemWirelessAvailableIntViewVISIBLEIntViewGONE = ((itemWirelessAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x109L) != 0) {

                    if (item != null) {
                        // read item.qrAvailable
                        itemQrAvailable = item.getQrAvailable();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(itemQrAvailable) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read item.qrAvailable ? View.VISIBLE : View.GONE
                    itemQrAvailableIntViewVISIBLEIntViewGONE = ((itemQrAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (item != null) {
                        // read item.viaChatAvailable
                        itemViaChatAvailable = item.getViaChatAvailable();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(itemViaChatAvailable) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read item.viaChatAvailable ? View.VISIBLE : View.GONE
                    itemViaChatAvailableIntViewVISIBLEIntViewGONE = ((itemViaChatAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (item != null) {
                        // read item.recordId
                        item.getRecordId();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (item != null) {
                        // read item.recordTypeName
                        item.getRecordTypeName();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (item != null) {
                        // read item.attachment
                        item.getAttachment();
                    }
            }
        }
        // Listeners are attached only on full invalidation; partial updates keep the ones already
        // set.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView1.setOnClickListener(mCallback83);
            this.mboundView2.setOnClickListener(mCallback84);
            this.mboundView3.setOnClickListener(mCallback85);
            this.mboundView4.setOnClickListener(mCallback86);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            // Each row's visibility is written only when its own mask matched, so a change to one
            // flag leaves the other rows alone.
            this.mboundView1.setVisibility(itemWirelessAvailableIntViewVISIBLEIntViewGONE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.mboundView2.setVisibility(itemQrAvailableIntViewVISIBLEIntViewGONE);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The fourth row has no visibility binding and keeps whatever visibility the layout
            // gives it.
            this.mboundView3.setVisibility(itemViaChatAvailableIntViewVISIBLEIntViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids 1 to 4 send the current item to the wireless, QR, chat and email handlers of the
        // dialog.
        switch(sourceId) {
            case 1: {
                // item
                com.milatec.talvadex_android.model.ShareRecordMenu item = mItem;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog fragment = mFragment;



                // A click with no fragment set is dropped; the item is passed on as it is, even
                // when null.
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onWirelessClicked(item);
                }
                break;
            }
            case 2: {
                // item
                com.milatec.talvadex_android.model.ShareRecordMenu item = mItem;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onQRClicked(item);
                }
                break;
            }
            case 3: {
                // item
                com.milatec.talvadex_android.model.ShareRecordMenu item = mItem;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onViaChatClicked(item);
                }
                break;
            }
            case 4: {
                // item
                com.milatec.talvadex_android.model.ShareRecordMenu item = mItem;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.milatec.talvadex_android.ui.dialog.ShareRecordMenuBottomDialog fragment = mFragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.onViaEmailClicked(item);
                }
                break;
            }
        }
    }
}
