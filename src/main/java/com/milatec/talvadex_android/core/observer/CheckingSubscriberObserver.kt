/*
 * Ties a BillingProcessor's lifetime to a lifecycle owner and keeps a preference-cached copy of
 * the current active subscription. ON_CREATE initializes the processor, ON_STOP refreshes the
 * cache and ON_DESTROY releases it. Billing events come back through the IBillingHandler methods,
 * which refresh the cache and pass the processor, an integer result code and any purchase details
 * to the caller's callback.
 */
package com.milatec.talvadex_android.core.observer

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseData
import com.anjlab.android.iab.v3.PurchaseInfo
import com.anjlab.android.iab.v3.PurchaseState
import com.google.gson.Gson
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.PrefUtils
import timber.log.Timber

class CheckingSubscriberObserver(
    private val context: Context,
    private val callback: (bp: BillingProcessor, result: Int, details: PurchaseInfo?) -> Unit
) : LifecycleObserver, BillingProcessor.IBillingHandler {

    /**
     * Result codes handed to the callback so the caller can tell initialization, purchase and
     * error apart.
     */
    companion object {
        const val RESULT_ERROR = 2
        const val RESULT_INITIALIZED = 1
        const val RESULT_PURCHASED = 3
    }

    /**
     * Built when the observer is constructed, with this object as handler, but only usable after
     * onCreate calls initialize.
     */
    private val bp: BillingProcessor = BillingProcessor.newBillingProcessor(
        context,
        "YOUR_GOOGLE_PLAY_LICENSE_KEY",
        this
    )

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        bp.initialize()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        bp.release()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        updateCurrentSubCache()
    }

    private fun updateCurrentSubCache() {
        // Before initialization (e.g. a stop that precedes billing setup) the cache is left as it
        // is.
        if (!bp.isInitialized) return
        bp.loadOwnedPurchasesFromGoogleAsync(OnOwnedPurchasedListener {
            val subs = bp.listOwnedSubscriptions()
            Timber.v("---- -------------------------------")
            Timber.v("---- subs.size: [${subs.size}], ${subs.joinToString { it }}")

            // Subscriptions whose purchase info is null are dropped instead of failing.
            val purchases: List<PurchaseData> = subs.map { bp.getSubscriptionPurchaseInfo(it)?.purchaseData }.filterNotNull()

            purchases.forEach { Timber.v("---- purchase.data[${it.productId}]: ${Gson().toJson(it)}") }

            val actives = purchases.filter { it.purchaseState == PurchaseState.PurchasedSuccessfully }
            Timber.v("---- active.data[${actives.size}]")

            // With two active subscriptions only the first in list order is stored; with none the
            // key is removed so a lapsed subscription is not kept.
            if (actives.isNotEmpty()) {
                actives.first().also { data ->
                    Timber.v("---- saved.data[${data.productId}]: ${Gson().toJson(data)}")
                    PrefUtils.putObject("KEY_SUBS_PURCHASED_DATA", data)
                }
            } else {
                Timber.v("---- removed.data")
                PrefUtils.remove("KEY_SUBS_PURCHASED_DATA")
            }
        })
    }

    override fun onBillingInitialized() {
        Timber.v("-Billing.onBillingInitialized")
        // The callback fires after this load completes, while updateCurrentSubCache starts its own
        // asynchronous load, so the cache may not be written yet when the callback runs.
        bp.loadOwnedPurchasesFromGoogleAsync(
            OnOwnedPurchasedListener {
                updateCurrentSubCache()
                callback.invoke(bp, RESULT_INITIALIZED, null)
            })
    }

    override fun onProductPurchased(productId: String, details: PurchaseInfo?) {
        Timber.v("-Billing.onProductPurchased [productId: $productId]")
        updateCurrentSubCache()
        callback.invoke(bp, RESULT_PURCHASED, details)
    }

    override fun onPurchaseHistoryRestored() {
        Timber.v("-Billing.onPurchaseHistoryRestored")
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
        Timber.v("-Billing.onBillingError [errorCode: $errorCode, error: ${error?.message}]")
        // Codes not listed here show no toast but still reach the callback below.
        when (errorCode) {
            2 ->
                context.makeToast(R.string.billing_response_result_service_unavailable)
            5 ->
                context.makeToast(R.string.billing_response_result_developer_error)
            6 ->
                context.makeToast(R.string.billing_response_result_error)
            7 ->
                context.makeToast(R.string.billing_response_result_item_already_owned)
            1 ->
                context.makeToast(R.string.billing_response_result_user_canceled)
            110 -> {
                context.makeToast(R.string.billing_error_other_error)
                Timber.e(error)
            }
        }
        // Every error, toasted or not, is reported as RESULT_ERROR with no details.
        callback.invoke(bp, RESULT_ERROR, null)
    }
}
