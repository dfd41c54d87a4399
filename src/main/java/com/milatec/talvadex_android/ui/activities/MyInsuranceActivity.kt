/*
 * Shows the user's insurance records in a paged list with swipe-to-refresh. Each load builds a new
 * paged LiveData over InsuranceDataSource.Factory and observes it with this activity's lifecycle.
 * Each PagedList it emits goes to the adapter and clears the refresh spinner. A reload runs on
 * swipe, after the add dialog saves, and when the detail screen returns RESULT_OK. onDestroy
 * empties the adapter and shuts down the shared fetch executor.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityMyInsuranceBinding
import com.milatec.talvadex_android.domain.remote.source.InsuranceDataSource
import com.milatec.talvadex_android.helper.ext.setHomAsUpEnable
import com.milatec.talvadex_android.model.InsuranceResultModel
import com.milatec.talvadex_android.ui.adapter.MyInsuranceAdapter
import com.milatec.talvadex_android.ui.fragment.UpdateInsuranceFragment
import java.util.concurrent.Executors

class MyInsuranceActivity : BasePinCompatToolbarActivity() {
	companion object {
		private const val REQ_CODE_INSURANCE_DETAIL = 1
	}

	private lateinit var binding: ActivityMyInsuranceBinding
	private val adapter = MyInsuranceAdapter(OnItemClickCallback())
	/**
	 * One background thread shared by every paged list that loadData builds, so page fetches run
	 * one at a time; it is shut down in onDestroy.
	 */
	private val fetchExecutor = Executors.newFixedThreadPool(1)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = DataBindingUtil.setContentView(this, R.layout.activity_my_insurance)
		binding.activity = this
		setSupportActionBar(binding.toolbar)
		supportActionBar.setHomAsUpEnable()

		binding.rv.layoutManager = LinearLayoutManager(this)
		binding.rv.adapter = adapter
		binding.swipeContainer.setOnRefreshListener { loadData() }

		loadData()
	}

	fun onAddClicked() {
		// A new, empty model is handed to the dialog as the item to fill in, so saving it creates
		// a record rather than editing one.
		val model = InsuranceResultModel()
		UpdateInsuranceFragment.newInstance(model, object : UpdateInsuranceFragment.Callback {
			override fun onSuccessSave(item: InsuranceResultModel) {
				// reload
				loadData()
			}
		}).show(supportFragmentManager)
	}

	private fun loadData() {
		// Posted to the view's message queue, so the spinner is switched on after the current
		// layout work rather than immediately.
		binding.swipeContainer.post { binding.swipeContainer.isRefreshing = true }

		// Placeholders are off, so the list holds only rows already loaded and grows by pages of
		// 50 as the user scrolls.
		val pagedListLiveData = LivePagedListBuilder(InsuranceDataSource.Factory(), PagedList.Config.Builder()
			.setEnablePlaceholders(false)
			.setPageSize(50)
			.build())
			.setFetchExecutor(fetchExecutor)
			.build()
		pagedListLiveData.observe(this, Observer { onFetchedApi(it) })
	}

	private fun onFetchedApi(items: PagedList<InsuranceResultModel>) {
		adapter.submitList(items)
		// Cleared as soon as any list arrives, including an empty one.
		binding.swipeContainer.post { binding.swipeContainer.isRefreshing = false }
	}

	override fun onDestroy() {
		super.onDestroy()
		adapter.submitList(null)
		fetchExecutor.shutdown()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Cancelled or failed results from the detail screen leave the list as it is.
		if (resultCode != Activity.RESULT_OK) {
			return
		}

		when (requestCode) {
			REQ_CODE_INSURANCE_DETAIL -> loadData()
		}
	}

	/**
	 * Opens the detail screen for a result under REQ_CODE_INSURANCE_DETAIL, so returning RESULT_OK
	 * from there reloads the list.
	 */
	private inner class OnItemClickCallback : MyInsuranceAdapter.Callback {
		override fun onItemClicked(item: InsuranceResultModel) {
			val intent = InsuranceDetailActivity.newInstance(this@MyInsuranceActivity, item)
			startActivityForResult(intent, REQ_CODE_INSURANCE_DETAIL)
		}
	}
}
