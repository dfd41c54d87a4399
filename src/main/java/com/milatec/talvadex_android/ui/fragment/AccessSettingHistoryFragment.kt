/*
 * Lists expired or past granted-access entries as a paged list with swipe-to-refresh. The flow
 * matches the active screen, but the source is GrantingAccessDataSource.Factory(true). loadData
 * runs on view creation, on a pull and on onReload from AccessSettingsActivity. Results reach
 * onFetchedApi, which feeds the adapter and toggles the empty state. Tapping an entry opens
 * GrantedAccessDetailActivity with the expired flag set.
 */
package com.milatec.talvadex_android.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.delegate.FragmentViewBindingProperty
import com.milatec.talvadex_android.core.delegate.internal.DefaultViewBinder
import com.milatec.talvadex_android.databinding.FragmentAccessSettingHistoryBinding
import com.milatec.talvadex_android.domain.remote.source.GrantingAccessDataSource
import com.milatec.talvadex_android.helper.ext.hideRefreshing
import com.milatec.talvadex_android.helper.ext.showRefreshing
import com.milatec.talvadex_android.model.GrantedAccessResultModel
import com.milatec.talvadex_android.ui.activities.AccessSettingsActivity
import com.milatec.talvadex_android.ui.activities.GrantedAccessDetailActivity
import com.milatec.talvadex_android.ui.adapter.AccessSettingHistoryAdapter
import java.util.concurrent.Executors

class AccessSettingHistoryFragment :
    Fragment(R.layout.fragment_access_setting_history),
    AccessSettingsActivity.ReloadableCallback {

    private val binding by FragmentViewBindingProperty(DefaultViewBinder(FragmentAccessSettingHistoryBinding::class.java))
    /**
     * Lives as long as the fragment, across view re-creation, and is emptied in onDestroy.
     */
    private val adapter = AccessSettingHistoryAdapter(OnItemClickCallback())
    /**
     * A single worker serialises page fetches for every list loadData builds; it is shut down in
     * onDestroy.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)
    /**
     * Holds the list currently observed, so a reload can detach it before observing the new one.
     */
    private var currentItems: LiveData<PagedList<GrantedAccessResultModel>>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this
        // Hides the empty layout until real results arrive.
        binding.isEmpty = false
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = adapter
        // Each pull discards the old list and builds a fresh one.
        binding.sw.setOnRefreshListener { loadData() }
        loadData()
    }

    fun onSearchDoctorClicked() {
        if (activity is AccessSettingsActivity) {
            (activity as AccessSettingsActivity).finishToJumpDoctorsScreen()
        }
    }

    /**
     * Each call creates a new data source factory and a new observer on the view lifecycle, replacing
     * the previous observer and sharing one single-thread executor.
     */
    private fun loadData() {
        // Cleared again in onFetchedApi once the first page is delivered.
        binding.sw.showRefreshing()
        // true selects the history source; the active screen passes false.
        val sourceFactory = GrantingAccessDataSource.Factory(true)
        // A page size of 50 without placeholders means the PagedList contains only fetched rows.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()
        // Detaching first means the replaced LiveData can no longer call onFetchedApi with old
        // data.
        currentItems?.removeObservers(viewLifecycleOwner)
        val pagedItems = LivePagedListBuilder(sourceFactory, config)
            .setFetchExecutor(fetchExecutor)
            .build()
        currentItems = pagedItems
        // Observing through viewLifecycleOwner stops updates when the view goes away.
        pagedItems.observe(viewLifecycleOwner) { onFetchedApi(it) }
    }

    private fun onFetchedApi(items: PagedList<GrantedAccessResultModel>) {
        adapter.submitList(items)
        binding.sw.hideRefreshing()
        // An empty first result, for example zero rows, shows the empty layout.
        binding.isEmpty = items.isEmpty()
        // Pushes the binding change to the views now rather than on the next frame.
        binding.executePendingBindings()
    }

    override fun onReload() {
        loadData()
    }

    /**
     * Runs on fragment destruction, so the list and executor persist while only the view is
     * re-created.
     */
    override fun onDestroy() {
        super.onDestroy()
        adapter.submitList(null)
        fetchExecutor.shutdown()
    }

    private inner class OnItemClickCallback : AccessSettingHistoryAdapter.Callback {
        override fun onItemClicked(item: GrantedAccessResultModel) {
            val intent = Intent(requireActivity(), GrantedAccessDetailActivity::class.java)
            // Throws if milatecUserId is null; the value is narrowed to Int for the detail
            // screen.
            intent.putExtra("ARG_DOCTOR_ID", item.milatecUserId!!.toInt())
            // Tells the detail screen this entry has expired.
            intent.putExtra("ARG_IS_EXPIRED", true)
            intent.putExtra("ARG_EXPIRED_DATE", item.expiryDate)
            // The result for request code 1 goes to the host activity, not this fragment.
            requireActivity().startActivityForResult(intent, 1)
        }
    }

}
