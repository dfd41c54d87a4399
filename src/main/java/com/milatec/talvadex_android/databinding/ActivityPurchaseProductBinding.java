/*
 * Declares the view handles and bindable variables for the purchase-product layout, plus static
 * factories that inflate or bind that layout. The fourteen view fields are fixed once at
 * construction. The five variables (loading flag, empty flag, purchase item, billing info,
 * activity) live in protected fields whose setters are abstract, so a concrete subclass decides
 * how setting one schedules a view refresh. Each short inflate or bind overload forwards to a
 * deprecated overload that adds DataBindingUtil's default component, and those pass
 * R.layout.activity_purchase_product on.
 */
package com.milatec.talvadex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.milatec.talvadex_android.R;
import com.milatec.talvadex_android.model.billing.BillingInfoData;
import com.milatec.talvadex_android.observable.PurchaseBean;
import com.milatec.talvadex_android.ui.activities.PurchaseProductActivity;

public abstract class ActivityPurchaseProductBinding extends ViewDataBinding {

    @NonNull
    public final TextView activityTitle;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final TextView discountLabel;

    @NonNull
    public final TextView discountPrice;

    @NonNull
    public final FrameLayout lConfirm;

    @NonNull
    public final CardView lPlan;

    @NonNull
    public final CardView lPromo;

    @NonNull
    public final TextView planPriceAmount;

    @NonNull
    public final TextView planPriceLabel;

    @NonNull
    public final TextInputEditText promoCode;

    @NonNull
    public final RecyclerView rvPackage;

    @NonNull
    public final TextView signOut;

    @NonNull
    public final CardView toolbar;

    @NonNull
    public final TextView totalAmount;

    /**
     * Only subclass setters write these fields, so each getter below returns whatever was last
     * set, and null before any set; the Boolean flags stay boxed and can therefore be null.
     */
    @Bindable
    protected Boolean mIsLoading;

    @Bindable
    protected Boolean mIsEmpty;

    @Bindable
    protected PurchaseBean mItem;

    @Bindable
    protected BillingInfoData mBilling;

    @Bindable
    protected PurchaseProductActivity mActivity;

    /**
     * _localFieldCount tells the base class how many observable objects the subclass will watch.
     * The view arguments must already be resolved from the inflated layout, and each is stored in
     * its final field.
     */
    protected ActivityPurchaseProductBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView activityTitle, ImageButton btnClose, TextView discountLabel, TextView discountPrice, FrameLayout lConfirm, CardView lPlan, CardView lPromo, TextView planPriceAmount, TextView planPriceLabel, TextInputEditText promoCode, RecyclerView rvPackage, TextView signOut, CardView toolbar, TextView totalAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityTitle = activityTitle;
        this.btnClose = btnClose;
        this.discountLabel = discountLabel;
        this.discountPrice = discountPrice;
        this.lConfirm = lConfirm;
        this.lPlan = lPlan;
        this.lPromo = lPromo;
        this.planPriceAmount = planPriceAmount;
        this.planPriceLabel = planPriceLabel;
        this.promoCode = promoCode;
        this.rvPackage = rvPackage;
        this.signOut = signOut;
        this.toolbar = toolbar;
        this.totalAmount = totalAmount;
    }

    /**
     * Abstract: the implementing subclass stores the value and marks the views that depend on it
     * for rebinding; null is accepted.
     */
    public abstract void setIsLoading(@Nullable Boolean IsLoading);

    @Nullable
    public Boolean getIsLoading() {
        return mIsLoading;
    }

    public abstract void setIsEmpty(@Nullable Boolean IsEmpty);

    @Nullable
    public Boolean getIsEmpty() {
        return mIsEmpty;
    }

    public abstract void setItem(@Nullable PurchaseBean Item);

    @Nullable
    public PurchaseBean getItem() {
        return mItem;
    }

    public abstract void setBilling(@Nullable BillingInfoData Billing);

    @Nullable
    public BillingInfoData getBilling() {
        return mBilling;
    }

    public abstract void setActivity(@Nullable PurchaseProductActivity Activity);

    @Nullable
    public PurchaseProductActivity getActivity() {
        return mActivity;
    }

    /**
     * root may be null; the layout is added to root only when attachToRoot is true.
     */
    @NonNull
    public static ActivityPurchaseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets a caller pass its own binding component; inflateInternal inflates the fixed layout and
     * returns its binding as this type.
     */
    @NonNull
    @Deprecated
    public static ActivityPurchaseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityPurchaseProductBinding>inflateInternal(inflater, R.layout.activity_purchase_product, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    @NonNull
    public static ActivityPurchaseProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPurchaseProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityPurchaseProductBinding>inflateInternal(inflater, R.layout.activity_purchase_product, null, false, component);
    }

    /**
     * Returns the binding for a view already inflated from activity_purchase_product, using the
     * default component.
     */
    public static ActivityPurchaseProductBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPurchaseProductBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityPurchaseProductBinding)bind(component, view, R.layout.activity_purchase_product);
    }
}
