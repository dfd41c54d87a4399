/*
 * Fills a subscription row from a SubscriptionModel. setItem stores the model, sets dirty bit 0x1
 * and schedules a pass. executeBindings then formats the period type, the amount and the two dates
 * into three TextViews. All four views, the root included, are found by binding tags; the
 * constructor clears those tags and invalidates once, so the first pass runs even with no item.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.milatec.talvadex_android.R;

public class MySubscriptionItemBindingImpl extends MySubscriptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view needed is located through its binding tag, in slots 0 to 3.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layout;
    @NonNull
    private final android.widget.TextView periodView;
    @NonNull
    private final android.widget.TextView descriptionView;
    @NonNull
    private final android.widget.TextView amountView;

    public MySubscriptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, then period, description and amount at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MySubscriptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.layout = (android.widget.LinearLayout) bindings[0];
        this.layout.setTag(null);
        this.periodView = (android.widget.TextView) bindings[1];
        this.periodView.setTag(null);
        this.descriptionView = (android.widget.TextView) bindings[2];
        this.descriptionView.setTag(null);
        this.amountView = (android.widget.TextView) bindings[3];
        this.amountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the 0x3 mask used by executeBindings, so a full invalidation
                // recomputes every text.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 65 is the item property id; other ids are refused and return false.
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.model.users.SubscriptionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.milatec.talvadex_android.model.users.SubscriptionModel Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock executeBindings uses to read and clear the bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the model is observed, so edits to a SubscriptionModel after setItem show
        // only after another setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Read and cleared in one locked step, so a bit set afterwards schedules its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date itemExpiryDate = null;
        // Built by string concatenation: an amount of "12.50" gives "$12.50", and a null item or
        // amount gives "$null", since Java renders null as that text.
        java.lang.String itemAmountWithDollar = null;
        java.lang.String itemSubscriptionPeriodType = null;
        java.util.Date itemSubscriptionDate = null;
        // Formatted from R.string.subscription_description with the subscription date as the first
        // argument and the expiry date as the second, each already passed through
        // Utils.getFormattedDate_MonthDayYear.
        java.lang.String subscriptionDescription = null;
        java.lang.String itemExpiryDateRankToString = null;
        java.lang.String itemSubscriptionPeriodTypeForViewItemSubscriptionPeriodType = null;
        com.milatec.talvadex_android.model.users.SubscriptionModel item = mItem;
        java.lang.String itemAmount = null;
        java.lang.String itemSubscriptionDateRankToString = null;

        // Either bit passes: 0x1 from setItem gives 0x1 & 0x3 = 1, and 0x2 from invalidateAll
        // gives 2.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item all four raw values stay null, and the helper calls below still
                // run on them.
                if (item != null) {
                    // read item.expiryDate
                    itemExpiryDate = item.getExpiryDate();
                    // read item.subscriptionPeriodType
                    itemSubscriptionPeriodType = item.getSubscriptionPeriodType();
                    // read item.amount
                    itemAmount = item.getAmount();
                    // read item.subscriptionDate
                    itemSubscriptionDate = item.getSubscriptionDate();
                }


                // read Utils.getFormattedDate_MonthDayYear(item.expiryDate)
                itemExpiryDateRankToString = com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDayYear(itemExpiryDate);
                // read AppUtils.periodStrForView(item.subscriptionPeriodType)
                itemSubscriptionPeriodTypeForViewItemSubscriptionPeriodType = com.milatec.talvadex_android.helpers.AppUtils.periodStrForView(itemSubscriptionPeriodType);
                // read ("$") + (item.amount)
                itemAmountWithDollar = ("$") + (itemAmount);
                // read Utils.getFormattedDate_MonthDayYear(item.subscriptionDate)
                itemSubscriptionDateRankToString = com.milatec.talvadex_android.helpers.Utils.getFormattedDate_MonthDayYear(itemSubscriptionDate);
                // subscription period text built from both formatted dates
                subscriptionDescription = this.descriptionView.getResources().getString(R.string.subscription_description, itemSubscriptionDateRankToString, itemExpiryDateRankToString);
        }
        // All three texts are written even when unchanged, because the dirty bits track the item
        // as a whole.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountView, itemAmountWithDollar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, subscriptionDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodView, itemSubscriptionPeriodTypeForViewItemSubscriptionPeriodType);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
