/*
 * Holds what the user is about to buy (whether a purchase is needed, the chosen package and a
 * validated promo) for data binding, and works out prices and the product from them. Each setter
 * stores its backing field and then notifies its binding id. The derived getters list promo and
 * pack as dependencies, so bound views refresh whenever either one changes.
 */
package com.milatec.talvadex_android.observable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

import com.milatec.talvadex_android.helpers.TalvaDexUtils
import com.milatec.talvadex_android.model.SubscriptionPackage
import com.milatec.talvadex_android.model.billing.DeveloperPayload
import com.milatec.talvadex_android.model.billing.ProductEnum
import com.milatec.talvadex_android.model.users.ValidatePromoCodeModel

import java.io.Serializable
import java.util.Date

data class PurchaseBean(
    private var _isNeedPurchase: Boolean = false,
    private var _pack: SubscriptionPackage? = null,
    private var _promo: ValidatePromoCodeModel? = null
) : BaseObservable(), Serializable {

    // Numbers passed to notifyPropertyChanged are the generated data binding property ids
    @get:Bindable
    var isNeedPurchase: Boolean
        get() = _isNeedPurchase
        set(value) {
            _isNeedPurchase = value
            notifyPropertyChanged(73)
        }

    @get:Bindable
    var pack: SubscriptionPackage?
        get() = _pack
        set(value) {
            _pack = value
            notifyPropertyChanged(83)
        }

    @get:Bindable
    var promo: ValidatePromoCodeModel?
        get() = _promo
        set(value) {
            _promo = value
            notifyPropertyChanged(91)
        }

    /**
     * Promo takes priority over pack. With neither set, the yearly subscription is used.
     */
    @get:Bindable("promo", "pack")
    val productEnum: ProductEnum
        get() = if (promo != null) {
            ProductEnum.getByPromo(promo?.discount ?: -1)
        } else if (pack != null) {
            ProductEnum.getByProductId(pack?.googleProductId ?: "")
        } else {
            ProductEnum.SUBS_YEAR
        }

    @Bindable("promo", "pack")
    fun getTitleDiscountPercent(): Double {
        return -1.0 * (promo?.discount?.toDouble() ?: 0.0)
    }

    /**
     * The discount is a percentage of the pack amount: a discount of 20 on an amount of 50.0 gives
     * 10.0, and getTotalPrice then gives 40.0.
     */
    @Bindable("promo", "pack")
    fun getDiscountPrice(): Double {
        return if (promo?.discount != null) promo?.discount?.toDouble()!! * (pack?.amount
            ?: 0.0) / 100 else 0.0
    }

    @Bindable("promo", "pack")
    fun getTotalPrice(): Double {
        return if (promo?.discount != null) (pack?.amount ?: 0.0) - getDiscountPrice() else pack?.amount
            ?: 0.0
    }

    fun developerPayloadJson(userId: Int): String {
        return DeveloperPayload.toJson(userId, findSubscriptionPackageId())!!
    }

    /**
     * A set promo decides alone: if its package id is null, the result is 0, with no fallback to
     * the pack.
     */
    fun findSubscriptionPackageId(): Int {
        return (if (promo != null) promo?.subscriptionPackageId else pack?.subscriptionPackageId)
            ?: 0
    }

    /**
     * With no pack, the month count passed on is 0.
     */
    fun findPurchaseEndDate(): Date {
        val cal: Date = Date()
        return TalvaDexUtils.addMonth(cal, pack?.monthCount ?: 0)
    }
}
