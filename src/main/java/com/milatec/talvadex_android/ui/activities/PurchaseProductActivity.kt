/*
 * Shows the subscription packages a user can buy, accepts an optional promo code, and takes
 * payment either through Google Play billing or, for fully discounted products, without Play. A
 * click on Confirm picks one of three purchase paths from the selected product. Play purchases
 * come back through a lifecycle-bound observer, which builds a payment record. Free purchases
 * build that record directly. Each payment is posted to the backend by one loader, and a second
 * loader then reloads the user's billing info before the activity finishes with RESULT_OK. The
 * PurchaseBean in the binding holds the selected package and promo, which all paths read.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.PurchaseInfo
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.core.observer.CheckingSubscriberObserver
import com.milatec.talvadex_android.core.observer.EmptyPurchasesListener
import com.milatec.talvadex_android.core.observer.OnOwnedPurchasedListener
import com.milatec.talvadex_android.databinding.ActivityPurchaseProductBinding
import com.milatec.talvadex_android.helper.ext.hideKeyboard
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.Utils
import com.milatec.talvadex_android.loaders.billing.GetBillingInfoLoader
import com.milatec.talvadex_android.loaders.billing.PutBillingPaymentLoader
import com.milatec.talvadex_android.loaders.billing.SubscriptionPackageLoader
import com.milatec.talvadex_android.loaders.billing.ValidatePromoCodeLoader2
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.model.SubscriptionPackage
import com.milatec.talvadex_android.model.SubscriptionPackageModel
import com.milatec.talvadex_android.model.SubscriptionPackageModelData
import com.milatec.talvadex_android.model.billing.BillingInfoModel
import com.milatec.talvadex_android.model.billing.BillingPayment
import com.milatec.talvadex_android.model.billing.BillingReceipt
import com.milatec.talvadex_android.model.billing.ProductEnum
import com.milatec.talvadex_android.model.users.ValidatePromoCodeModel
import com.milatec.talvadex_android.observable.PurchaseBean
import com.milatec.talvadex_android.ui.adapter.SubscriptionPackageAdapter

class PurchaseProductActivity : BaseAppCompatActivity(), LoaderManager.LoaderCallbacks<Any> {

    private lateinit var binding: ActivityPurchaseProductBinding
    /**
     * The adapter is created while the activity is being constructed; the inner ItemClickCallback
     * keeps a reference to this activity so clicks can update the binding.
     */
    private val adapter = SubscriptionPackageAdapter(ItemClickCallback())
    /**
     * Kept so that onDestroy can remove the same observer instance from the lifecycle.
     */
    private var subsObserver: CheckingSubscriberObserver? = null
    /**
     * Assigned only when the observer reports code 1; until then every bp?. call below does
     * nothing.
     */
    private var bp: BillingProcessor? = null
    /**
     * Holds the last payment sent to the backend; it is cleared only after the billing info reload
     * succeeds.
     */
    private var curPayment: BillingPayment? = null

    companion object {
        const val ARG_IS_NEED_PURCHASE = "ARG_IS_NEED_PURCHASE"

        /**
         * Loader ids are the keys that link onCreateLoader, onLoadFinished and destroyLoader for
         * each request.
         */
        private const val LOADER_SUBSCRIPTION_PACKAGES = 1
        private const val LOADER_VALIDATE_PROMO_CODE = 2
        private const val LOADER_PUT_BILLING_INFO = 3
        private const val LOADER_GET_BILLING_INFO = 4
    }

    //region overrides
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_purchase_product)
        binding.activity = this
        // Stays true until the package list arrives.
        binding.isEmpty = true
        val isNeedPurchase = intent.getBooleanExtra(ARG_IS_NEED_PURCHASE, false)
        // The bean holds the selection state (package, promo, product) that the purchase paths
        // read.
        binding.item = PurchaseBean(isNeedPurchase)
        binding.billing = Application.getInstance().userBillingInfo

        binding.rvPackage.adapter = adapter
        binding.rvPackage.isNestedScrollingEnabled = true

        // This check runs before the observer and loaders are set up, so finish plus return leaves
        // nothing running.
        if (BillingProcessor.isIabServiceAvailable(this).not()) {
            UiUtils.toast("In-app billing service is unavailable, please upgrade Android Market/Play to version >= 3.9.16")
            finish()
            return
        }
        // 1: billing processor ready, 3: purchase completed
        val subsObserver = CheckingSubscriberObserver(this) { billingProcessor, code, info ->
            when (code) {
                1 -> {
                    bp = billingProcessor
                }
                3 -> {
                    initBillingInfo(info)
                }
            }
        }
        lifecycle.addObserver(subsObserver)
        this.subsObserver = subsObserver
        // bp is non-null here only if the observer has already delivered code 1; otherwise the
        // call is skipped.
        bp?.loadOwnedPurchasesFromGoogleAsync(
            EmptyPurchasesListener("activity.onCreate")
        )
        // Cleared in onFetchSubscriptionPackages.
        binding.isLoading = true
        // restartLoader drops any earlier loader with this id, so a fresh package fetch always
        // starts.
        LoaderManager.getInstance(this).restartLoader(LOADER_SUBSCRIPTION_PACKAGES, null, this)
    }

    override fun onDestroy() {
        subsObserver?.let {
            lifecycle.removeObserver(it)
        }
        super.onDestroy()
    }
    //endregion

    //region clicks
    fun onSignOutClicked() {
        Application.getInstance().logout()
    }

    /**
     * A blank field works as a toggle: with no promo applied it asks for a code, and with one
     * applied it removes it.
     */
    fun onApplyPromoClicked(item: PurchaseBean) {
        val promoCode = binding.promoCode.text.toString()
        if (promoCode.isBlank()) {
            if (binding.item?.promo == null) {
                makeToast(R.string.promo_code_required)
            } else {
                binding.item?.promo = null
                makeToast(R.string.promo_code_cleared)
            }
            return
        }
        val args = Bundle()
        args.putString("ARG_PROMO_CODE", promoCode)
        // The code is checked against the package selected at the moment of the click.
        args.putInt("ARG_SUBSCRIPTION_PACKAGE_ID", item.findSubscriptionPackageId())
        // Hidden again in onFetchValidatePromo.
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this).restartLoader(LOADER_VALIDATE_PROMO_CODE, args, this)
    }

    fun onConfirmClicked(item: PurchaseBean) {
        applyPurchase(item, item.productEnum)
    }
    //endregion

    //region in app purchase
    private fun applyPurchase(item: PurchaseBean, productEnum: ProductEnum) {
        // Subscriptions go through Play subscribe or update, discounted yearly items go through a
        // one-time Play purchase, 100% discounts skip Play, and any other value does nothing.
        when (productEnum) {
            ProductEnum.SUBS_MONTH, ProductEnum.SUBS_YEAR -> {
                subsPurchase(item, productEnum)
            }
            ProductEnum.INAPP_YEAR_10_OFF, ProductEnum.INAPP_YEAR_20_OFF, ProductEnum.INAPP_YEAR_30_OFF, ProductEnum.INAPP_YEAR_50_OFF -> {
                inAppPurchase(item, productEnum)
            }
            ProductEnum.INAPP_MONTH_100_OFF, ProductEnum.INAPP_YEAR_100_OFF -> {
                freePurchase(item, productEnum)
            }
            ProductEnum.UNKNOWN -> {
                makeToast(R.string.product_not_found)
            }
            else -> {
            }
        }
    }

    //region in app
    private fun inAppPurchase(item: PurchaseBean, product: ProductEnum) {
        // With no user id the user is logged out and no purchase starts.
        if (Application.getInstance().userId_2 == null) {
            Application.getInstance().logout()
            return
        }

        // Consuming first means an earlier copy of this one-time product does not block buying it
        // again; the purchase flow starts from the consume callback.
        bp?.consumePurchaseAsync(
            product.productId,
            OnOwnedPurchasedListener {
                bp?.purchase(this@PurchaseProductActivity, product.productId)
            })
    }
    //endregion

    //region subscription
    private fun subsPurchase(item: PurchaseBean, product: ProductEnum) {
        if (Application.getInstance().userId_2 == null) {
            Application.getInstance().logout()
            return
        }
        // Owned purchases are reloaded from Google first, so the choice between a new subscription
        // and a change of plan uses current data.
        bp?.loadOwnedPurchasesFromGoogleAsync(OnOwnedPurchasedListener {
            val ownedSubscriptions = bp?.listOwnedSubscriptions()
            if (ownedSubscriptions.isNullOrEmpty()) {
                bp?.subscribe(this@PurchaseProductActivity, product.productId)
            } else {
                // Only the first owned subscription is replaced by the new product.
                val oldSubscriptionProductId = ownedSubscriptions.first()
                bp?.updateSubscription(
                    this@PurchaseProductActivity,
                    oldSubscriptionProductId,
                    product.productId
                )
            }
        })
    }
    //endregion

    //region free
    private fun freePurchase(item: PurchaseBean, productEnum: ProductEnum) {
        // Requires a logged-in user; the non-null assertion throws otherwise.
        val userId = Application.getInstance().userId_2!!
        val productId = productEnum.productId
        val now = System.currentTimeMillis()
        // The order id is the product id, an underscore and the current epoch milliseconds, so
        // repeated free orders of the same product get different ids.
        val orderId = "${productEnum.productId}_$now"
        val developerPayload = item.developerPayloadJson(userId)
        // The receipt is built locally with an empty purchase token because no Play transaction
        // takes place.
        val receipt = BillingReceipt(
            "com.talvadex.general", // package name
            productId,
            orderId,
            developerPayload,
            "", // purchase token
            userId = userId
        )
        // The package, discount and promo ids come from the current bean; the promo-related ids
        // are null when no promo is applied.
        val payment = BillingPayment(
            receipt,
            item.getTotalPrice(),
            item.pack?.subscriptionPackageId,
            item.promo?.subscriptionPackageDiscountId,
            userId,
            item.promo?.promoCodeId
        )
        putBillingInfo(payment)
    }
    //endregion

    //region init billing info
    private fun initBillingInfo(details: PurchaseInfo? = null) {
        // Runs on observer code 3; the Play response data is converted into the receipt. If the
        // binding has no bean, nothing is sent.
        val item = binding.item
        if (item != null) {
            val receipt = BillingReceipt.convertToSelf(details?.responseData)
            val payment = BillingPayment(
                receipt,
                item.getTotalPrice(),
                item.pack?.subscriptionPackageId,
                item.promo?.subscriptionPackageDiscountId,
                Application.getInstance().userId_2!!,
                item.promo?.promoCodeId
            )
            putBillingInfo(payment)
        }
    }

    /**
     * Stores the payment and passes it to PutBillingPaymentLoader as a Serializable in the loader
     * args.
     */
    private fun putBillingInfo(payment: BillingPayment) {
        UiUtils.showProgressDialog(this)
        val args = Bundle().apply {
            putSerializable("ARG_PAYMENT", payment)
        }
        this.curPayment = payment
        LoaderManager.getInstance(this).restartLoader(LOADER_PUT_BILLING_INFO, args, this)
    }

    private fun refreshUserBillingInfo() {
        UiUtils.showProgressDialog(this)
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_BILLING_INFO, null, this)
    }
    //endregion

    //region loader
    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Each loader has its own result type, so the result is cast to Loader<Any>; an unknown id
        // gets a plain Loader that never loads anything.
        return when (id) {
            LOADER_SUBSCRIPTION_PACKAGES -> SubscriptionPackageLoader(this)
            LOADER_VALIDATE_PROMO_CODE -> {
                val promoCode = args?.getString("ARG_PROMO_CODE")
                val packageId = args?.getInt("ARG_SUBSCRIPTION_PACKAGE_ID")
                ValidatePromoCodeLoader2(this, promoCode, packageId)
            }
            LOADER_PUT_BILLING_INFO -> {
                // Missing args give a null payment, which is passed to the loader as it is.
                val payment = args?.getSerializable("ARG_PAYMENT") as BillingPayment?
                PutBillingPaymentLoader(this, payment)
            }
            LOADER_GET_BILLING_INFO -> GetBillingInfoLoader(this)
            else -> Loader<Any>(this)
        } as Loader<Any>
    }

    /**
     * The data is cast by loader id. Destroying the loader after handling it stops LoaderManager
     * from delivering the same result again when the activity is recreated.
     */
    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_SUBSCRIPTION_PACKAGES -> onFetchSubscriptionPackages(data as SubscriptionPackageModelData?)
            LOADER_VALIDATE_PROMO_CODE -> onFetchValidatePromo(data as ValidatePromoCodeModel?)
            LOADER_PUT_BILLING_INFO -> onFetchPutBillingInfo(data as SimpleResponseModel?)
            LOADER_GET_BILLING_INFO -> onFetchGetBillingInfo(data as BillingInfoModel?)
        }
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {
    }
    //endregion

    //region data fetch
    private fun onFetchSubscriptionPackages(data: SubscriptionPackageModelData?) {
        binding.isLoading = false
        if (checkNetData(this, data)) {
            val items = data?.result?.data
            // isEmpty is computed from the server list before shouldShowThisPackage filters it.
            binding.isEmpty = items.isNullOrEmpty()
            if (items != null) {
                val packages = items
                        .filterNotNull()
                        .filter { shouldShowThisPackage(it) }
                        .map { SubscriptionPackage(it) }
                // The last visible package starts checked and becomes the bean's selected package.
                packages.lastOrNull()?.let {
                    it.checked = true
                    binding.item?.pack = it
                }
                adapter.submitList(packages)
            }
        }
    }

    /**
     * Inactive packages are hidden. With no current package every active one is shown, and an
     * expired subscription shows all of them; otherwise only the current package is hidden.
     * Example: current id 5, not expired, hides package 5 and shows package 6.
     */
    private fun shouldShowThisPackage(pack: SubscriptionPackageModel): Boolean {
        if (pack.isInActive) return false
        val isExpired = binding.billing?.isExpired ?: false
        val curPackageId = binding.billing?.subscriptionPackageId ?: return true
        return if (isExpired || curPackageId != pack.subscriptionPackageId) {
            true
        } else {
            false
        }
    }

    private fun onFetchValidatePromo(data: ValidatePromoCodeModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            if (data?.isValid == true) {
                // The discount is shown with a percent sign, for example 20 becomes "20%".
                val text = String.format(getString(R.string.promo_code_valid), "${data.discount}%")
                makeToast(text)
                // The promo stays applied until it is cleared by a blank Apply or by choosing
                // another package.
                binding.item?.promo = data
            } else {
                makeToast(R.string.promo_code_not_valid)
            }
        }
    }

    /**
     * Success starts the billing info reload; a failed or null response goes to saveFailedPayment.
     */
    private fun onFetchPutBillingInfo(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            refreshUserBillingInfo()
        } else {
            saveFailedPayment()
        }
    }

    private fun onFetchGetBillingInfo(data: BillingInfoModel?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            curPayment = null
            val billingInfo = data?.result
            // Updates the app-wide billing info that other screens read.
            Application.getInstance().updateBillingInfo(billingInfo)
            finishActivityWithSuccessResult()
        } else {
            saveFailedPayment()
        }
    }
    //endregion

    //region finish activity
    private fun finishActivityWithSuccessResult() {
        // The success toast includes the purchase end date computed by the bean.
        val text = getString(R.string.success_billing_info) +
                ": " +
                Utils.getFormattedDate_MonthDayYear(binding.item?.findPurchaseEndDate())
        makeToast(text, Toast.LENGTH_LONG)
        setResult(Activity.RESULT_OK)
        finish()
    }
    //endregion

    //region save error payment
    private fun saveFailedPayment() {
    }
    //endregion

    //region callbacks
    private inner class ItemClickCallback : SubscriptionPackageAdapter.Callback {
        /**
         * Clicking the package that is already checked changes nothing. Choosing a new one clears
         * the promo, because a promo was validated against the previous package id.
         */
        override fun onItemClicked(v: View, item: SubscriptionPackage) {
            v.hideKeyboard()
            if (item.checked.not()) {
                adapter.notifyChecked(item)
                binding.item?.let {
                    it.pack = item
                    it.promo = null
                }
            }
        }
    }
    //endregion
}
