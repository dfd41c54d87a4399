/*
 * Shows the user's current billing plan and their subscription history. refreshBillingInfo runs in
 * onCreate and again in every onResume, so a first launch loads twice. Each run binds the
 * application's cached billing info and restarts a loader that fetches history with the session
 * token, behind a progress dialog. If no billing info is cached, the screen closes instead. When
 * the loader finishes, its result fills the adapter, and the loader is destroyed so the next
 * refresh starts a fresh request. Cancelling opens the Play Store subscriptions page, while
 * changing plan depends on the plan's platform.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.adapters.MySubscriptionAdapter
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityMySubscriptionBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.direct_email.UserSubscriptionsLoader
import com.milatec.talvadex_android.model.billing.BillingInfoData
import com.milatec.talvadex_android.model.users.UserSubscriptionsModel
import timber.log.Timber

class MySubscriptionActivity : BasePinCompatActivity(), LoaderManager.LoaderCallbacks<Any> {
	companion object {
		private const val LOADER_GET_SUBSCRIPTION_HISTORY = 1
	}

	private lateinit var binding: ActivityMySubscriptionBinding
	private val adapter = MySubscriptionAdapter()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_subscription)
		binding.activity = this
		binding.rv.layoutManager = LinearLayoutManager(this)
		binding.rv.adapter = adapter
		refreshBillingInfo()
	}

	override fun onResume() {
		super.onResume()
		refreshBillingInfo()
	}

	fun onBackClicked() {
		onBackPressed()
	}

	fun onCancelClicked() {
		// Starting the view intent can throw when no app handles the link; the user then gets a
		// toast and the error is logged.
		try {
			val uri = Uri.parse("https://play.google.com/store/account/subscriptions")
			startActivity(Intent(Intent.ACTION_VIEW, uri))
		} catch (e: Exception) {
			makeToast("Can't open the Play Store")
			Timber.e(e)
		}
	}

	fun onChangePlanClicked(billing: BillingInfoData) {
		// Plans from the internal platform cannot be changed through a purchase, so only an info
		// dialog is shown.
		if (billing.isInternalPlatform) {
			UiUtils.showInfoDialog(this, getString(R.string.active_promo_purchase), null)
		} else {
			startActivityForResult(Intent(this, PurchaseProductActivity::class.java), 12)
		}
	}

	private fun refreshBillingInfo() {
		val billingInfo = Application.getInstance().userBillingInfo
		if (billingInfo == null) {
			onBackPressed()
			return
		}
		binding.billing = billingInfo
		loadHistory()
	}

	private fun loadHistory() {
		UiUtils.showProgressDialog(this)
		// restartLoader drops any earlier loader with this id, so every refresh issues a new
		// request.
		LoaderManager.getInstance(this).restartLoader(LOADER_GET_SUBSCRIPTION_HISTORY, null, this)
	}

	@Suppress("UNCHECKED_CAST")
	override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
		return if (id == LOADER_GET_SUBSCRIPTION_HISTORY) {
			// The cast is needed because the callbacks are typed to Any.
			UserSubscriptionsLoader(this, Application.getInstance().sessionToken) as Loader<Any>
		} else {
			// Unknown ids get a bare Loader, which does no loading of its own.
			Loader(this)
		}
	}

	override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
		if (loader.id == LOADER_GET_SUBSCRIPTION_HISTORY) {
			onLoadSubscriptions(data as UserSubscriptionsModel?)
		}
		// Destroyed after delivery, so a cached result is not delivered again when the activity is
		// recreated.
		LoaderManager.getInstance(this).destroyLoader(loader.id)
	}

	private fun onLoadSubscriptions(data: UserSubscriptionsModel?) {
		// Hidden before any check, so the dialog closes on failed or empty responses too.
		UiUtils.hideProgressDialog()
		// Stops when checkNetData rejects the response or the data is null.
		if (!checkNetData(this, data) || data == null) {
			return
		}

		// A null subscriptions list leaves the adapter's current rows unchanged.
		data.subscriptions?.let { adapter.submitList(it) }
	}

	/**
	 * Nothing to release, because the adapter keeps its own copy of the submitted list.
	 */
	override fun onLoaderReset(loader: Loader<Any>) {

	}
}
