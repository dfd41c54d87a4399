/*
 * Purchases-response listener that only logs success or error, tagged with the index given at
 * construction so separate calls can be told apart.
 */
package com.milatec.talvadex_android.core.observer

import com.anjlab.android.iab.v3.BillingProcessor
import timber.log.Timber

class EmptyPurchasesListener(private val index: String) : BillingProcessor.IPurchasesResponseListener {
    override fun onPurchasesSuccess() {
        Timber.i("--> empty.onPurchasesSuccess.$index")
    }

    override fun onPurchasesError() {
        Timber.i("--> empty.onPurchasesError.$index")
    }
}
