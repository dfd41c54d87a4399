/*
 * Keeps the purchase screen's views in step with five variables and with the observable purchase
 * item and its pack, and routes four clicks back to the activity. Setters and observed-field
 * changes only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, derives texts and visibilities, and touches only the views
 * whose bit mask meets the snapshot. The item is watched as local field 0 and its current pack as
 * local field 1, re-registered whenever the plan-price section runs. Bit 0x800 is part of every
 * mask, so invalidateAll, called at the end of construction, sets every view once.
 */
package com.milatec.talvadex_android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milatec.talvadex_android.R;

public class ActivityPurchaseProductBindingImpl extends ActivityPurchaseProductBinding implements com.milatec.talvadex_android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no binding expression get slots 15 to 19 in the bindings array;
        // the bound views take slots 0 to 14, giving the 20 slots passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.l_plan, 16);
        sViewsWithIds.put(R.id.rvPackage, 17);
        sViewsWithIds.put(R.id.promo_code, 18);
        sViewsWithIds.put(R.id.l_confirm, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bound views that are not exposed by the superclass are kept privately under their slot
     * number.
     */
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    private final android.widget.FrameLayout mboundView5;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    // listeners
    private final android.view.View.OnClickListener mCallback79;
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback78;

    public ActivityPurchaseProductBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityPurchaseProductBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the item and its pack. Each bindings index
        // must match the slot mapBindings gave that view, so the casts follow the superclass
        // parameter order, not index order.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.FrameLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[15]
            , (android.widget.TextView) bindings[13]
            );
        // The tags were only needed for mapBindings to locate these views; clearing them frees
        // each view's tag.
        this.activityTitle.setTag(null);
        this.btnClose.setTag(null);
        this.discountLabel.setTag(null);
        this.discountPrice.setTag(null);
        this.lPromo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.FrameLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (androidx.core.widget.NestedScrollView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.planPriceAmount.setTag(null);
        this.planPriceLabel.setTag(null);
        this.signOut.setTag(null);
        this.totalAmount.setTag(null);
        // Stores this binding on the root so a later bind or lookup on that view returns it.
        setRootTag(root);
        // listeners
        mCallback79 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 4);
        mCallback77 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 2);
        mCallback76 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 1);
        mCallback78 = new com.milatec.talvadex_android.generated.callback.OnClickListener(this, 3);
        // Runs after the field initializer has filled mDirtyFlags, so it replaces the all-ones
        // start value with 0x800 alone and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; the finer bits it drops do not matter because 0x800
                // alone satisfies every mask in executeBindings.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; sIncludes is null, so there are no child
            // bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids are the variable ids this layout declares. An unknown id returns false so the
        // caller can tell the variable is not used here, and a value of the wrong type fails at
        // the cast.
        boolean variableSet = true;
        if (65 == variableId) {
            setItem((com.milatec.talvadex_android.observable.PurchaseBean) variable);
        }
        else if (60 == variableId) {
            setIsLoading((java.lang.Boolean) variable);
        }
        else if (2 == variableId) {
            setActivity((com.milatec.talvadex_android.ui.activities.PurchaseProductActivity) variable);
        }
        else if (57 == variableId) {
            setIsEmpty((java.lang.Boolean) variable);
        }
        else if (9 == variableId) {
            setBilling((com.milatec.talvadex_android.model.billing.BillingInfoData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.milatec.talvadex_android.observable.PurchaseBean Item) {
        // Registers the new item as observed local field 0, replacing the old one, before storing
        // it, so later property changes on it reach onFieldChange; 0x1 then marks every
        // item-dependent section dirty.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    /**
     * Unlike setItem, this setter and the three below register nothing, so the stored value is
     * only re-read when a setter is called again or a full rebind runs.
     */
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    /**
     * 0x8 appears in no executeBindings mask, so setting the activity redraws nothing; the click
     * callbacks read mActivity at click time instead.
     */
    @Override
    public void setActivity(@Nullable com.milatec.talvadex_android.ui.activities.PurchaseProductActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setIsEmpty(@Nullable java.lang.Boolean IsEmpty) {
        this.mIsEmpty = IsEmpty;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setBilling(@Nullable com.milatec.talvadex_android.model.billing.BillingInfoData Billing) {
        this.mBilling = Billing;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class a rebind is needed; local field ids other than 0 and
        // 1 are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.milatec.talvadex_android.observable.PurchaseBean) object, fieldId);
            case 1 :
                return onChangeItemPack((com.milatec.talvadex_android.model.SubscriptionPackage) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole item changed and marks all item sections; the other ids mark only
     * the texts that read that property. Example: id 91 ORs 0x380, refreshing the discount label
     * (0x80), discount price (0x100) and total (0x200), while id 83 adds 0x2 so the pack is also
     * re-read and re-registered.
     */
    private boolean onChangeItem(com.milatec.talvadex_android.observable.PurchaseBean Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x382L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x380L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change (id 0) is handled; any other pack property id returns false and
     * redraws nothing.
     */
    private boolean onChangeItemPack(com.milatec.talvadex_android.model.SubscriptionPackage ItemPack, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock: a setter running during this pass sets fresh bits and
        // requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so the whole pass works from one set of values
        // even if a setter runs meanwhile.
        com.milatec.talvadex_android.observable.PurchaseBean item = mItem;
        java.lang.Boolean isLoading = mIsLoading;
        java.lang.Boolean isEmpty = mIsEmpty;
        com.milatec.talvadex_android.model.billing.BillingInfoData billing = mBilling;
        // Text and visibility locals keep null or 0 when their section is not dirty; each is
        // applied only under the same mask it is computed under, so those defaults never reach a
        // view.
        java.lang.String activityTitleText = null;
        java.lang.String discountPriceText = null;
        java.lang.String planPriceLabelText = null;
        java.lang.String discountLabelText = null;
        java.lang.String planPriceAmountText = null;
        java.lang.String totalAmountText = null;
        int btnCloseVisibility = 0;
        int signOutVisibility = 0;

        // 0xfc3 is the union of the masks of all item-derived sections below.
        if ((dirtyFlags & 0xfc3L) != 0) {
            // With a null item the total shows the price format applied to 0.0.
            if ((dirtyFlags & 0xa01L) != 0) {
                // read item.totalPrice
                double itemTotalPrice = item != null ? item.getTotalPrice() : 0.0;
                totalAmountText = this.totalAmount.getResources().getString(R.string.membership_price_format, java.lang.Double.valueOf(itemTotalPrice));
            }
            if ((dirtyFlags & 0xc01L) != 0 && item != null) {
                // read item.promo
                item.getPromo();
            }
            if ((dirtyFlags & 0x901L) != 0) {
                // read item.discountPrice
                double itemDiscountPrice = item != null ? item.getDiscountPrice() : 0.0;
                // The minus sign is prefixed to the formatted string; a null item gives the minus
                // sign followed by 0.0 formatted.
                discountPriceText = "-" + this.discountPrice.getResources().getString(R.string.membership_price_format, java.lang.Double.valueOf(itemDiscountPrice));
            }
            if ((dirtyFlags & 0x803L) != 0) {
                // Runs on item (0x1), pack (0x2) or full rebind; registering slot 1 each time
                // moves observation to the pack the item now holds, or clears it when there is
                // none.
                com.milatec.talvadex_android.model.SubscriptionPackage itemPack = null;
                if (item != null) {
                    // read item.pack
                    itemPack = item.getPack();
                }
                updateRegistration(1, itemPack);
                // Without a pack the per-month figure falls back to 0.0, while the amount stays
                // null and is passed to the format as it is.
                double planPriceInMonth = 0.0;
                java.lang.Double itemPackAmount = null;
                if (itemPack != null) {
                    // read item.pack.planPriceInMonth
                    planPriceInMonth = itemPack.getPlanPriceInMonth();
                    // read item.pack.amount
                    itemPackAmount = itemPack.getAmount();
                }
                java.lang.String perMonthText = this.planPriceLabel.getResources().getString(R.string.per_month_format, java.lang.Double.valueOf(planPriceInMonth));
                planPriceAmountText = this.planPriceAmount.getResources().getString(R.string.membership_price_format, itemPackAmount);
                planPriceLabelText = this.planPriceLabel.getResources().getString(R.string.plan_price_label) + " (" + perMonthText + ")";
            }
            if ((dirtyFlags & 0x881L) != 0) {
                // read item.titleDiscountPercent
                double titleDiscountPercent = item != null ? item.getTitleDiscountPercent() : 0.0;
                // The label is the discount string followed by the formatted percent and a literal
                // percent sign, in parentheses.
                java.lang.String discountPercentText = this.discountLabel.getResources().getString(R.string.discount_format, java.lang.Double.valueOf(titleDiscountPercent));
                discountLabelText = this.discountLabel.getResources().getString(R.string.discount) + " (" + discountPercentText + "%)";
            }
            if ((dirtyFlags & 0x841L) != 0) {
                boolean itemNeedPurchase = false;
                if (item != null) {
                    // read item.needPurchase
                    itemNeedPurchase = item.isNeedPurchase();
                }
                if (itemNeedPurchase) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                }
                // needPurchase true gives the subscribe title, hides close and shows sign-out;
                // false gives the membership title, shows close and hides sign-out, so exactly one
                // of the two is visible. A null item counts as false.
                activityTitleText = this.activityTitle.getResources().getString(itemNeedPurchase ? R.string.subscribe : R.string.membership);
                btnCloseVisibility = itemNeedPurchase ? View.GONE : View.VISIBLE;
                signOutVisibility = itemNeedPurchase ? View.VISIBLE : View.GONE;
            }
        }

        boolean safeUnboxIsLoading = false;
        int loadingVisibility = 0;
        // safeUnbox turns a null flag into false, so an unset isLoading behaves as not loading.
        // The bits 0x1000 and 0x10000 set below mean not loading and are what allow isEmpty to be
        // read.
        if ((dirtyFlags & 0x814L) != 0) {
            safeUnboxIsLoading = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
            if (safeUnboxIsLoading) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
            if ((dirtyFlags & 0x804L) != 0) {
                dirtyFlags |= safeUnboxIsLoading ? 0x80000L : 0x40000L;
            }
            // loadingVisibility starts at 0, which is View.VISIBLE, so the slot-4 frame shows
            // while loading and turns GONE otherwise.
            if ((dirtyFlags & 0x804L) != 0 && !safeUnboxIsLoading) {
                loadingVisibility = View.GONE;
            }
        }

        boolean nullBilling = false;
        // The billing-present bit 0x4000000 is what allows isExpired to be read below; a null
        // billing skips that read.
        if ((dirtyFlags & 0x820L) != 0) {
            // read Billing == null
            nullBilling = billing == null;
            if (nullBilling) {
                    dirtyFlags |= 0x8000000L;
            }
            else {
                    dirtyFlags |= 0x4000000L;
            }
        }
        boolean isExpired = false;
        if ((dirtyFlags & 0x4000000L) != 0 && billing != null) {
            // read Billing.isExpired
            isExpired = billing.getIsExpired();
        }

        // isEmpty is only read while not loading
        boolean safeUnboxIsEmpty = false;
        boolean isNotEmpty = false;
        if ((dirtyFlags & 0x11000L) != 0) {
            safeUnboxIsEmpty = androidx.databinding.ViewDataBinding.safeUnbox(isEmpty);
            // isNotEmpty stays false unless the not-loading bit 0x1000 is set, so while loading it
            // cannot make the empty view visible.
            if ((dirtyFlags & 0x1000L) != 0) {
                isNotEmpty = !safeUnboxIsEmpty;
            }
        }
        int emptyViewVisibility = 0;
        int contentVisibility = 0;
        // Cases with isLoading false: isEmpty true gives the empty view VISIBLE and the content
        // GONE, while isEmpty false gives the empty view GONE and the content VISIBLE. A null
        // isEmpty unboxes to false and so shows the content.
        if ((dirtyFlags & 0x814L) != 0) {
            // while loading both the empty view and the content are hidden
            boolean hideEmptyView = safeUnboxIsLoading || isNotEmpty;
            boolean hideContent = safeUnboxIsLoading || safeUnboxIsEmpty;
            dirtyFlags |= hideEmptyView ? 0x20000000L : 0x10000000L;
            dirtyFlags |= hideContent ? 0x80000000L : 0x40000000L;
            emptyViewVisibility = hideEmptyView ? View.GONE : View.VISIBLE;
            contentVisibility = hideContent ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x820L) != 0) {
            // read Billing == null ? true : Billing.isExpired
            if (nullBilling) {
                // A missing billing record counts as expired; the expired or not-expired bit set
                // here decides whether isInternalPlatform is consulted.
                isExpired = true;
            }
            if (isExpired) {
                    dirtyFlags |= 0x800000L;
            }
            else {
                    dirtyFlags |= 0x400000L;
            }
        }
        else {
            isExpired = false;
        }
        // isInternalPlatform is read only for a billing record that is present and not expired; in
        // every other case it is false.
        boolean isInternalPlatform = (dirtyFlags & 0x400000L) != 0 && billing != null ? billing.isInternalPlatform() : false;
        // The promo card shows when billing is absent or expired, or on the internal platform.
        // Example: billing present, not expired, isInternalPlatform false gives showPromo false.
        boolean showPromo = (dirtyFlags & 0x820L) != 0 ? (isExpired || isInternalPlatform) : false;

        if ((dirtyFlags & 0x841L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTitle, activityTitleText);
            this.btnClose.setVisibility(btnCloseVisibility);
            this.signOut.setVisibility(signOutVisibility);
        }
        // Listeners and the keyboard-hiding touch handlers depend on no variable, so they are
        // attached only when 0x800 is set, as after construction or invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {
            this.btnClose.setOnClickListener(mCallback77);
            com.milatec.talvadex_android.core.BindingViewAdaptersKt.hideKeyboardOnTouch(this.mboundView0, true);
            this.mboundView14.setOnClickListener(mCallback79);
            com.milatec.talvadex_android.core.BindingViewAdaptersKt.hideKeyboardOnTouch(this.mboundView14, true);
            this.mboundView8.setOnClickListener(mCallback78);
            com.milatec.talvadex_android.core.BindingViewAdaptersKt.hideKeyboardOnTouch(this.mboundView8, true);
            this.signOut.setOnClickListener(mCallback76);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountLabel, discountLabelText);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPrice, discountPriceText);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            // Hands the computed flag to the project helper; it is recalculated only when billing
            // changes or on a full rebind.
            com.milatec.talvadex_android.helpers.DataBindingAdapters.visibilityIf(this.lPromo, showPromo);
        }
        if ((dirtyFlags & 0x804L) != 0) {
            this.mboundView4.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            // The slot-5 frame acts as the empty state and the slot-6 scroll view as the content;
            // both follow isLoading and isEmpty.
            this.mboundView5.setVisibility(emptyViewVisibility);
            this.mboundView6.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planPriceAmount, planPriceAmountText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.planPriceLabel, planPriceLabelText);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalAmount, totalAmountText);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the listeners built in the constructor: 1 is sign-out, 2 is the close
        // button, 3 the slot-8 text, 4 the slot-14 text. Each case reads mActivity at click time
        // and does nothing if it is null; cases 3 and 4 pass the current item, which may be null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.PurchaseProductActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onSignOutClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity
                com.milatec.talvadex_android.ui.activities.PurchaseProductActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // The close button takes the same path as the system back action.
                    activity.onBackPressed();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // item
                com.milatec.talvadex_android.observable.PurchaseBean item = mItem;
                // activity
                com.milatec.talvadex_android.ui.activities.PurchaseProductActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {

                    activity.onApplyPromoClicked(item);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // item
                com.milatec.talvadex_android.observable.PurchaseBean item = mItem;
                // activity
                com.milatec.talvadex_android.ui.activities.PurchaseProductActivity activity = mActivity;


                // activity != null
                boolean activityJavaLangObjectNull = false;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onConfirmClicked(item);
                }
                break;
            }
        }
    }
    // dirty flag; 0x800 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
