/*
 * Binds a subscription package row: a price line whose format depends on monthCount, a date range
 * built from strToday and strUntilTo, a radio button that shows checked, and a click on box
 * forwarded to the adapter callback. executeBindings snapshots the dirty bits that setters and the
 * observed item set. During the pass it also adds bit 0x10 or 0x20 to choose which price format
 * string to build. The item is registered as observed field 0, so a property id 15 change reported
 * by the model refreshes only the radio button.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.model.SubscriptionPackage;
import com.milatec.talvadex_android.ui.adapter.SubscriptionPackageAdapter;

public class ItemSubscriptionPackageBindingImpl extends ItemSubscriptionPackageBinding implements OnClickListener.Listener {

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
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final RadioButton mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback27;

    public ItemSubscriptionPackageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: box at index 0, the two texts at 1 and 2, and the radio button at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemSubscriptionPackageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            );
        this.box.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (RadioButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 matches each of the 0xd, 0x9 and 0x8 masks, so the first pass fills every
                // view and attaches the listener.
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
        // 65: item
        if (65 == variableId) {
            setItem((SubscriptionPackage) variable);
        }
        // 13: callback
        else if (13 == variableId) {
            setCallback((SubscriptionPackageAdapter.Callback) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SubscriptionPackage Item) {
        // Registers the model as observed field 0 so its change notifications reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable SubscriptionPackageAdapter.Callback Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // The callback bit drives no view update, because the callback is read only when box
            // is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SubscriptionPackage) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole item dirty. Field 15 sets 0x4, which only the 0xd mask, covering the
     * checked state, includes.
     */
    private boolean onChangeItem(SubscriptionPackage Item, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SubscriptionPackage item = mItem;
        boolean itemChecked = false;
        SubscriptionPackageAdapter.Callback callback = mCallback;
        Double itemAmount = null;
        boolean itemMonthCount1 = false;
        String twelveMonthsText = null;
        String oneMonthText = null;
        String itemStrUntilTo = null;
        String fromToText = null;
        int itemMonthCount = 0;
        String itemStrToday = null;

        // Mask 0xd covers the item, property 15 and a full rebind, and the checked state is reread
        // in each of those cases.
        if ((dirtyFlags & 0xdL) != 0) {

                if (item != null) {
                    // read item.checked
                    itemChecked = item.getChecked();
                }

                // The texts are rebuilt only for 0x9 (item or full rebind), not for a property 15
                // change.
                if ((dirtyFlags & 0x9L) != 0) {

                        if (item != null) {
                            // read item.strUntilTo
                            itemStrUntilTo = item.getStrUntilTo();
                            // read item.monthCount
                            itemMonthCount = item.getMonthCount();
                            // read item.strToday
                            itemStrToday = item.getStrToday();
                        }

                        // read item.monthCount == 1
                        itemMonthCount1 = (itemMonthCount) == (1);
                // Adds a derived bit to the local snapshot so that the later 0x30 block builds
                // only the needed text. A monthCount of 1 gives 0x20 (one-month text). Any other
                // value, including the 0 left by a null item, gives 0x10 (twelve-month text).
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemMonthCount1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                        // Puts both dates into from_to_format; with a null item both arguments are
                        // null.
                        fromToText = mboundView2.getResources().getString(R.string.from_to_format, itemStrToday, itemStrUntilTo);
                }
        }
        // Example: after setItem with monthCount 12, dirtyFlags 0x1 passes 0x9 and gains 0x10. The
        // amount is then read and fills twelve_months_format, while oneMonthText stays null.
        if ((dirtyFlags & 0x30L) != 0) {

                if (item != null) {
                    // read item.amount
                    itemAmount = item.getAmount();
                }

                if ((dirtyFlags & 0x10L) != 0) {
                        twelveMonthsText = mboundView1.getResources().getString(R.string.twelve_months_format, itemAmount);
                }
                if ((dirtyFlags & 0x20L) != 0) {
                        oneMonthText = mboundView1.getResources().getString(R.string.one_month_format, itemAmount);
                }
        }

        String periodText = null;
        // Picks whichever text was built; the other branch's string stays null and is never shown.
        if ((dirtyFlags & 0x9L) != 0) {
            if(itemMonthCount1) {
                periodText = oneMonthText;
            }
            else {
                periodText = twelveMonthsText;
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object is fixed, so it is attached only on a full rebind.
            this.box.setOnClickListener(mCallback27);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, periodText);
            TextViewBindingAdapter.setText(this.mboundView2, fromToText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A property 15 change alone (dirtyFlags 0x4) reaches only this update.
            CompoundButtonBindingAdapter.setChecked(this.mboundView3, itemChecked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // item
        SubscriptionPackage item = mItem;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        SubscriptionPackageAdapter.Callback callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        // A click is dropped when no callback is set; the item is read at click time and may be
        // null.
        if (callbackJavaLangObjectNull) {
            callback.onItemClicked(callbackArg_0, item);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): callback
        flag 2 (0x4L): item property 15
        flag 3 (0x8L): full rebind
        flag 4 (0x10L): twelve-month text
        flag 5 (0x20L): one-month text
    flag mapping end*/
}
