/*
 * Converts a Google purchase JSON string into the receipt sent to the backend. convertToSelf
 * parses the string into GoogleReceipt, ignoring fields it does not know. It then maps the product
 * id, order id and purchase token, and takes the user id from the Application singleton. Bundle id
 * and device type fall back to fixed defaults, and developerPayload is left blank.
 */
package com.milatec.talvadex_android.model.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.milatec.talvadex_android.Application
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
data class BillingReceipt(
    @JsonProperty("BundleId") val bundleId: String = "com.talvadex.general",
    @JsonProperty("ProductId") val productId: String,
    @JsonProperty("TransactionId") val transactionId: String,
    @JsonProperty("DeveloperPayload") val developerPayload: String,
    @JsonProperty("Token") val token: String,
    @JsonProperty("DeviceType") val deviceType: Int = 1,
    @JsonProperty("UserId") val userId: Int,
) : Serializable {
    
    companion object {
        
        fun convertToSelf(jsonGoogle: String?): BillingReceipt {
            val data: GoogleReceipt? = jsonGoogle?.let {
                val om: ObjectMapper = jacksonObjectMapper()
                    .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
                // The anonymous TypeReference carries the target type to Jackson; malformed JSON
                // makes readValue throw instead of returning null.
                return@let om.readValue(it, object : TypeReference<GoogleReceipt>() {})
            }
            
            data?.let {
                // The Google order id becomes transactionId and the purchase token becomes token.
                return BillingReceipt(
                    productId = it.productId,
                    transactionId = it.orderId,
                    developerPayload = "",
                    token = it.purchaseToken,
                    userId = Application.getInstance().userId
                )
            } ?: run {
                // Reached when the input is null or parses to null, so callers get an exception
                // instead of a receipt.
                throw RuntimeException("")
            }
        }
    }
}
