/*
 * Binds one selectable record row: a card whose inner layout flips the SelectRecordModel's
 * selected flag when clicked, a checkbox that mirrors that flag, and a text and icon taken from
 * the item's record type. Setters and model notifications only set bits in mDirtyFlags and request
 * a rebind. executeBindings later snapshots and clears those bits and refreshes only the views
 * they cover. setItem registers the model as observed field 0, so property changes it reports
 * arrive through onFieldChange and onChangeItem. The click path reads mItem at click time, not the
 * value bound earlier.
 */
package com.milatec.talvadex_android.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.milatec.talvadex_android.generated.callback.OnClickListener;
import com.milatec.talvadex_android.model.RecordTypeEnum;
import com.milatec.talvadex_android.model.betterDoctorData.SelectRecordModel;

public class ItemSelectRecordBindingImpl extends ItemSelectRecordBinding implements OnClickListener.Listener {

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
    private final CardView mboundView0;
    @NonNull
    private final ConstraintLayout mboundView1;
    @NonNull
    private final TextView mboundView4;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback14;

    public ItemSelectRecordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's five tagged views into an array indexed 0 to 4, which
        // the private constructor casts to their view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSelectRecordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 1 reserves one observed field slot, which setItem uses for the item
        // registration.
        super(bindingComponent, root, 1
            , (CheckBox) bindings[2]
            , (ImageView) bindings[3]
            );
        // mapBindings has already located these views, so the tags used for that lookup are
        // cleared.
        this.checkButton.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.recordIcon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback14 = new OnClickListener(this, 1);
        // Marks everything dirty so the first pass sets the text, icon and checkbox and attaches
        // the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone matches the 0x7, 0x5 and 0x4 masks in
                // executeBindings and so selects every update.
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
        // 65: item
        if (65 == variableId) {
            setItem((SelectRecordModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable SelectRecordModel Item) {
        // Registers the new model as observed field 0 so its property changes reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Flag 0x1 makes the next pass reread selected, the record type name and its drawable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((SelectRecordModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 means the whole object changed and rebinds everything that depends on the item.
     * Field 103 (selected) sets only 0x2, which executeBindings uses just for the checkbox.
     * Returning true tells the caller a rebind is needed; any other field is ignored.
     */
    private boolean onChangeItem(SelectRecordModel Item, int fieldId) {
        // 0: whole object changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // 103: selected
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits that another thread sets during binding
        // survive for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectRecordModel item = mItem;
        String itemRecordTypeName = null;
        boolean itemSelected = false;
        RecordTypeEnum itemRecordType = null;
        Drawable itemRecordTypeDrawable = null;

        // Example: a change to selected alone gives dirtyFlags 0x2, which passes the 0x7 mask but
        // not 0x5, so only the checkbox is updated and the record type is not reread.
        if ((dirtyFlags & 0x7L) != 0) {

                if (item != null) {
                    // read item.selected
                    itemSelected = item.getSelected();
                }

                if ((dirtyFlags & 0x5L) != 0) {

                        if (item != null) {
                            // read item.recordType
                            itemRecordType = item.getRecordType();
                        }

                        // A null item or null record type leaves the name and drawable null, so
                        // the text and icon are cleared rather than left stale.
                        if (itemRecordType != null) {
                            // read item.recordType.getName(getRoot().getContext())
                            itemRecordTypeName = itemRecordType.getName(getRoot().getContext());
                            // read item.recordType.getDrawable(getRoot().getContext())
                            itemRecordTypeDrawable = itemRecordType.getDrawable(getRoot().getContext());
                        }
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkButton, itemSelected);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener object never changes, so it is attached only on a full rebind.
            this.mboundView1.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, itemRecordTypeName);
            ImageViewBindingAdapter.setImageDrawable(this.recordIcon, itemRecordTypeDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        SelectRecordModel item = mItem;

        itemJavaLangObjectNull = (item) != (null);
        // With no item bound, a click does nothing. Otherwise it flips selected on the model
        // itself, and the checkbox changes in a later rebind only if the model reports the change
        // as field 103.
        if (itemJavaLangObjectNull) {
            item.setSelected(!item.getSelected());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): item.selected
        flag 2 (0x4L): full rebind
    flag mapping end*/
}
