/*
 * Request body for one subscription purchase: the store receipt, the amount paid, and the user,
 * package, discount and promo identifiers. Jackson serializes it under the capitalised property
 * names shown, and unknown properties are ignored on read. receipt is a var, so it can be replaced
 * after construction.
 */
package com.milatec.talvadex_android.model.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.milatec.talvadex_android.helper.ext.toJacksonJson
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingPayment(
    @JsonProperty("Receipt") var receipt: BillingReceipt,
    @JsonProperty("Amount") val amount: Double,
    @JsonProperty("SubscriptionPackageId") val subscriptionPackageId: Int?,
    @JsonProperty("SubscriptionPackageDiscountId") val packageDiscountId: Int? = null,
    @JsonProperty("UserId") val userId: Int,
    @JsonProperty("PromoCodeId") val promoCodeId: Int? = null,
) : Serializable {
    /**
     * @return The json object from this POJO object.
     */
    fun toJson(): String? {
        return this.toJacksonJson()
    }
}
