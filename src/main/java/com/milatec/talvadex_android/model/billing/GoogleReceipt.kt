/*
 * Maps a purchase receipt JSON object onto an immutable Kotlin data class with Jackson, binding
 * each property to the JSON key of the same name.
 */
package com.milatec.talvadex_android.model.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Keys in the JSON that are not listed here are skipped rather than making deserialization fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class GoogleReceipt(
        @JsonProperty("orderId") val orderId: String,
        @JsonProperty("packageName") val packageName: String,
        @JsonProperty("productId") val productId: String,
        @JsonProperty("purchaseTime") val purchaseTime: Long,
        @JsonProperty("purchaseState") val purchaseState: Int,
        @JsonProperty("purchaseToken") val purchaseToken: String,
        @JsonProperty("autoRenewing") val autoRenewing: Boolean,
        @JsonProperty("acknowledged") val acknowledged: Boolean,
)
