/*
 * Writes a RecordResult3Model into a timeline row whose card and details sections are switched by
 * the item's xmlType. The constructor maps eight views, sets the full-invalidation bit and
 * requests a rebind; setItem stores the model, sets bit 0x1 and requests another, with mDirtyFlags
 * guarded by the object's lock. executeBindings takes and clears those flags, reads every needed
 * field of the item in one go, derives the two visibilities and the formatted date, then writes
 * all seven bound views together, so any change rewrites the whole row.
 */
package com.milatec.talvadex_android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.helpers.Utils;

public class Record3TimelineItemBindingImpl extends Record3TimelineItemBinding {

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
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final androidx.cardview.widget.CardView cardView;
    @NonNull
    private final android.widget.TextView groupKeyView;
    @NonNull
    private final android.widget.LinearLayout detailsLayout;
    @NonNull
    private final android.widget.TextView providerNameView;
    @NonNull
    private final android.widget.TextView dateView;

    public Record3TimelineItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, as the casts below read them: 0 root frame, 1 card, 2 group key, 3 details
        // layout, 4 icon, 5 title, 6 provider name, 7 date.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private Record3TimelineItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4 and 5 go to the superclass as the public icon and title; the other six stay
        // private here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.icon.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.groupKeyView = (android.widget.TextView) bindings[2];
        this.groupKeyView.setTag(null);
        this.detailsLayout = (android.widget.LinearLayout) bindings[3];
        this.detailsLayout.setTag(null);
        this.providerNameView = (android.widget.TextView) bindings[6];
        this.providerNameView.setTag(null);
        this.dateView = (android.widget.TextView) bindings[7];
        this.dateView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs so one full pass is pending; 0x2 lies within the 0x3
                // mask tested in executeBindings.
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
            setItem((com.milatec.talvadex_android.model.recordsData.RecordResult3Model) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.model.recordsData.RecordResult3Model Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings uses to read and clear the flags.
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
            // Taking and clearing in one locked step means a setItem during the pass leaves new
            // bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.milatec.talvadex_android.model.recordsData.RecordResult3Model item = mItem;
        int cardVisibility = 0;
        int detailsVisibility = 0;
        java.util.Date itemRealDate = null;
        java.lang.String formattedDate = null;
        int itemXmlType = 0;
        boolean isXmlTypeZero;
        boolean isXmlTypeOne;
        java.lang.String itemValue = null;
        java.lang.String itemProviderName = null;
        java.lang.String itemGroupKey = null;
        java.lang.String itemType = null;

        if ((dirtyFlags & 0x3L) != 0) {







            // A null item keeps xmlType 0, so the card shows, the details section hides, and the
            // text views and icon adapter receive null; the date text is whatever Utils returns
            // for a null date.
            if (item != null) {
                // read item.xmlType
                itemXmlType = item.getXmlType();
                // read item.value
                itemValue = item.getValue();
                // read item.groupKey
                itemGroupKey = item.getGroupKey();
                // read item.type
                itemType = item.getType();
                // read item.realDate
                itemRealDate = item.getRealDate();
                // read item.providerName
                itemProviderName = item.getProviderName();
            }


            // read (item.xmlType == 0)
            isXmlTypeZero = (itemXmlType) == (0);
            // read (item.xmlType == 1)
            isXmlTypeOne = (itemXmlType) == (1);
            // read Utils.getFormattedDate_MonthDayYear(item.realDate)
            formattedDate = Utils.getFormattedDate_MonthDayYear(itemRealDate);
        // Bits 0x8 or 0x4 here, and 0x20 or 0x10 in the next block, record which branch each
        // xmlType test took, in the local copy only; the view writes below depend just on the 0x3
        // bits.
        if((dirtyFlags & 0x3L) != 0) {
            if(isXmlTypeZero) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(isXmlTypeOne) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }


            // read (item.xmlType == 0) ? View.VISIBLE : View.GONE
            cardVisibility = ((isXmlTypeZero) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read (item.xmlType == 1) ? View.VISIBLE : View.GONE
            detailsVisibility = ((isXmlTypeOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // For example, xmlType 1 gives card GONE and details VISIBLE, while xmlType 2 hides both
        // sections.
        if ((dirtyFlags & 0x3L) != 0) {

            // The icon is picked by the app's adapter from the item's type string.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.setRecordIcon(this.icon, itemType);
            this.cardView.setVisibility(cardVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupKeyView, itemGroupKey);
            this.detailsLayout.setVisibility(detailsVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.providerNameView, itemProviderName);
            // The date text comes from Utils.getFormattedDate_MonthDayYear applied to realDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateView, formattedDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
