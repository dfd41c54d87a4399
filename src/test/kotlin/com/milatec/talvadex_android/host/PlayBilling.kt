package com.milatec.talvadex_android.host

import android.app.Activity
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.util.Base64
import com.google.android.gms.internal.play_billing.zzd
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.security.KeyPairGenerator
import java.security.Signature

/**
 * Stands in for Google Play's billing service (the Play Store app's in-app billing service, which
 * this machine lacks), reached the way the served billing library reaches it: an installed
 * com.android.vending with a service for "com.android.vending.billing.InAppBillingService.BIND",
 * bound in-process. It answers unpaid: the user owns nothing, and the Play purchase screen a buy
 * intent leads to is cancelled, unless a test's own call ([approveNextPurchase]) has the user pay.
 * A paid purchase is signed with this service's own key, as Play signs with the app's key pair.
 */
class PlayBilling {

    /** Products the store sells: id to type ("subs" or "inapp") and price in micros (USD). */
    private val catalog = mapOf(
        "subs_plus_monthly" to ("subs" to 5_000_000L),
        "subs_plus_yearly" to ("subs" to 50_000_000L),
        "plus_1_year_10_off" to ("inapp" to 45_000_000L),
        "plus_1_year_20_off" to ("inapp" to 40_000_000L),
        "plus_1_year_30_off" to ("inapp" to 35_000_000L),
        "plus_1_year_50_off" to ("inapp" to 25_000_000L),
    )

    /** Purchase JSON the user owns, by product id, with its signature. */
    private val owned = linkedMapOf<String, Pair<String, String>>()
    /**
     * One-shot: answerPurchaseScreen clears it, so only the next screen is paid for.
     */
    private var approve = false
    private var pendingProduct: String? = null
    /**
     * A fresh 1024-bit key per instance. Its signatures never verify against the app's licence
     * key.
     */
    private val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()

    /** What the user bought (product ids), oldest first. */
    val bought = mutableListOf<String>()

    /** The next purchase screen is paid for instead of cancelled. */
    fun approveNextPurchase() {
        approve = true
    }

    /** Installs the Play Store's billing service on this device. */
    fun install(): PlayBilling {
        val app = RuntimeEnvironment.getApplication()
        val component = ComponentName(PLAY, "com.google.android.finsky.billing.iab.InAppBillingService")
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = PLAY })
        pm.addServiceIfNotPresent(component)
        pm.addIntentFilterForService(component, IntentFilter(BIND))
        // Binding the BIND intent to this component hands the in-process binder straight back,
        // with no real IPC.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(BIND).setPackage(PLAY).setComponent(component), component, binder)
        return this
    }

    /**
     * The Play purchase screen that ProxyBillingActivity opened answers: paid when a test approved
     * it (the purchase is then owned), otherwise cancelled by the user.
     */
    fun answerPurchaseScreen(proxy: Activity) {
        // Only valid after a buy intent was requested. Clearing the product means each screen is
        // answered once.
        val product = pendingProduct ?: error("No purchase screen is open")
        pendingProduct = null
        val data = Intent()
        if (approve) {
            approve = false
            // purchaseState 0 with acknowledged false: a completed purchase not yet acknowledged.
            val json = JSONObject()
                .put("orderId", "GPA.${System.nanoTime()}")
                .put("packageName", proxy.packageName)
                .put("productId", product)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", "token-$product-${System.nanoTime()}")
                .put("acknowledged", false)
                .toString()
            // The stored JSON string is exactly the text that was signed. Re-serialising it would
            // break the signature.
            val signature = sign(json)
            owned[product] = json to signature
            bought += product
            data.putExtra("RESPONSE_CODE", 0)
                .putExtra("INAPP_PURCHASE_DATA", json)
                .putExtra("INAPP_DATA_SIGNATURE", signature)
            shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_OK, data)
        } else {
            // RESPONSE_CODE 1 together with RESULT_CANCELED is how a purchase the user cancelled
            // is reported.
            data.putExtra("RESPONSE_CODE", 1).putExtra("DEBUG_MESSAGE", "The user cancelled the purchase")
            shadowOf(proxy).callOnActivityResult(100, Activity.RESULT_CANCELED, data)
        }
    }

    private fun sign(text: String): String {
        // The signature is returned as one line of Base64 (NO_WRAP), as the library expects from
        // the signature extra.
        val signer = Signature.getInstance("SHA1withRSA")
        signer.initSign(keys.private)
        signer.update(text.toByteArray())
        return Base64.encodeToString(signer.sign(), Base64.NO_WRAP)
    }

    private fun ok() = Bundle().apply { putInt("RESPONSE_CODE", 0) }

    private fun purchases(type: String) = ok().apply {
        // Owned ids of another type, or missing from the catalog, drop out. The linked map keeps
        // the three lists in the same order, so index i matches across them.
        val mine = owned.filterKeys { catalog[it]?.first == type }
        putStringArrayList("INAPP_PURCHASE_ITEM_LIST", ArrayList(mine.keys))
        putStringArrayList("INAPP_PURCHASE_DATA_LIST", ArrayList(mine.values.map { it.first }))
        putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(mine.values.map { it.second }))
    }

    /**
     * A null bundle gives an empty list, and unknown ids or ids of another type are skipped.
     * Example: 50_000_000 micros formats as "$50.00".
     */
    private fun details(type: String, skus: Bundle?) = ok().apply {
        val list = skus?.getStringArrayList("ITEM_ID_LIST").orEmpty().mapNotNull { id ->
            val (kind, micros) = catalog[id] ?: return@mapNotNull null
            if (kind != type) return@mapNotNull null
            JSONObject().put("productId", id).put("type", kind)
                .put("price", String.format(java.util.Locale.US, "$%.2f", micros / 1e6))
                .put("price_amount_micros", micros).put("price_currency_code", "USD")
                .put("title", id).put("description", id).put("skuDetailsToken", "details-$id").toString()
        }
        putStringArrayList("DETAILS_LIST", ArrayList(list))
    }

    private fun buyIntent(sku: String?) = ok().apply {
        // Each buy intent replaces the pending product, so only the latest screen can be answered.
        pendingProduct = sku
        val app = RuntimeEnvironment.getApplication()
        val screen = Intent("com.android.vending.billing.PURCHASE").setPackage(PLAY).putExtra("sku", sku)
        // FLAG_IMMUTABLE, since newer Android versions refuse a PendingIntent that has no
        // mutability flag.
        putParcelable("BUY_INTENT", PendingIntent.getActivity(app, 0, screen, PendingIntent.FLAG_IMMUTABLE))
    }

    private fun consume(token: String?): Int {
        // Matched by purchaseToken. An unknown token removes nothing, and the result is still 0.
        owned.entries.removeIf { JSONObject(it.value.first).optString("purchaseToken") == token }
        return 0
    }

    /** IInAppBillingService as the served billing library (4.0.0) names its methods. */
    private val service = object : zzd {
        override fun asBinder(): IBinder = binder
        override fun zza(api: Int, pkg: String?, token: String?) = consume(token)
        // 0 tells the library the billing API and feature are supported.
        override fun zzb(api: Int, pkg: String?, type: String?) = 0
        override fun zzc(api: Int, pkg: String?, type: String?, extras: Bundle?) = 0
        override fun zzd(api: Int, pkg: String?, token: String?, extras: Bundle?) = ok()
        override fun zze(api: Int, pkg: String?, token: String?, extras: Bundle?) = ok().also { consume(token) }
        override fun zzf(api: Int, pkg: String?, sku: String?, type: String?, payload: String?) = buyIntent(sku)
        override fun zzg(api: Int, pkg: String?, sku: String?, type: String?, payload: String?, extras: Bundle?) = buyIntent(sku)
        override fun zzh(api: Int, pkg: String?, type: String?, token: String?, extras: Bundle?) = purchases(type ?: "")
        override fun zzi(api: Int, pkg: String?, type: String?, token: String?) = purchases(type ?: "")
        override fun zzj(api: Int, pkg: String?, type: String?, token: String?, extras: Bundle?) = purchases(type ?: "")
        override fun zzk(api: Int, pkg: String?, type: String?, skus: Bundle?) = details(type ?: "", skus)
        override fun zzl(api: Int, pkg: String?, type: String?, skus: Bundle?, extras: Bundle?) = details(type ?: "", skus)
        override fun zzm(api: Int, pkg: String?, sku: String?, type: String?, extras: Bundle?) = ok()
    }

    /**
     * queryLocalInterface returns the service object itself for the billing descriptor, so calls
     * never go through a Parcel. Other descriptors get null.
     */
    private val binder: Binder = object : Binder() {
        override fun queryLocalInterface(descriptor: String): IInterface? =
            if (descriptor == "com.android.vending.billing.IInAppBillingService") service else null
    }

    companion object {
        const val PLAY = "com.android.vending"
        const val BIND = "com.android.vending.billing.InAppBillingService.BIND"
    }
}
