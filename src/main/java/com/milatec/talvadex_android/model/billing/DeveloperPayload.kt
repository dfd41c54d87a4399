/*
 * Builds the JSON payload that pairs a user id with a subscription package id under the UserId and
 * SubscriptionPackageId keys. The static toJson produces this payload without the caller keeping
 * an instance.
 */
package com.milatec.talvadex_android.model.billing

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.milatec.talvadex_android.helper.ext.toJacksonJson

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeveloperPayload(
    @JsonProperty("UserId") val userId: Int,
    @JsonProperty("SubscriptionPackageId") val subscriptionPackageId: Int
) {
    companion object {
        @JvmStatic
        fun toJson(userId: Int, packageId: Int): String? {
            return DeveloperPayload(userId, packageId).toJacksonJson()
        }
    }
}
