/*
 * Adapts two lambdas to BillingProcessor's purchases-response listener; error defaults to doing
 * nothing, so a caller may pass only a trailing success lambda.
 */
package com.milatec.talvadex_android.core.observer

import com.anjlab.android.iab.v3.BillingProcessor

class OnOwnedPurchasedListener(
    private val error: () -> Unit = {},
    private val success: () -> Unit
) : BillingProcessor.IPurchasesResponseListener {
    override fun onPurchasesError() = error.invoke()
    override fun onPurchasesSuccess() = success.invoke()
}
