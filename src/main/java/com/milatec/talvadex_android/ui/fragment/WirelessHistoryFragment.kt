/*
 * Shows the sharing history as a paged list that reloads on swipe-to-refresh and after an entry is
 * deleted from its detail dialog. Each load builds a new PagedList LiveData from the data source
 * factory and observes it against the view lifecycle. Every emitted list goes to the adapter and
 * turns the refresh spinner off. All loads share one single-thread fetch executor, which onDestroy
 * shuts down after clearing the adapter.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.delegate.FragmentViewBindingProperty
import com.milatec.talvadex_android.core.delegate.internal.DefaultViewBinder
import com.milatec.talvadex_android.databinding.FragmentWirelessHistoryBinding
import com.milatec.talvadex_android.domain.remote.source.SharingHistoryDataSource
import com.milatec.talvadex_android.model.LocationBroadcastModel
import com.milatec.talvadex_android.ui.adapter.WirelessHistoryAdapter
import com.milatec.talvadex_android.ui.dialog.SharingHistoryDetailBottomDialog
import java.util.concurrent.Executors

class WirelessHistoryFragment : Fragment(R.layout.fragment_wireless_history) {

    private val binding: FragmentWirelessHistoryBinding by FragmentViewBindingProperty(DefaultViewBinder(
        FragmentWirelessHistoryBinding::class.java))

    private val adapter by lazy { WirelessHistoryAdapter(this::onItemClicked) }
    /**
     * With one thread, page fetches from every load run one after another, never in parallel.
     */
    private val fetchExecutor = Executors.newFixedThreadPool(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rv.layoutManager = LinearLayoutManager(requireActivity())
        binding.rv.adapter = adapter
        binding.swipeContainer.setOnRefreshListener{ loadData() }
        loadData()
    }

    private fun loadData() {
        // Posted to the view's queue instead of set directly, so it takes effect after the current
        // UI work, including during onViewCreated.
        binding.swipeContainer.post{ binding.swipeContainer.isRefreshing = true }
        val dataSourceFactory = SharingHistoryDataSource.Factory(1)
        // With placeholders off, the list size counts only loaded items, and pages are requested
        // 50 at a time.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50).build()
        val moviesPagedList = LivePagedListBuilder(dataSourceFactory, config)
            .setFetchExecutor(fetchExecutor).build()
        // Each call observes a new LiveData, and observers from earlier calls stay registered
        // until the view lifecycle ends.
        moviesPagedList.observe(viewLifecycleOwner, Observer{ data -> onFetchedApi(data) })
    }

    private fun onFetchedApi(dataList: PagedList<LocationBroadcastModel>) {
        adapter.submitList(dataList)
        // The spinner turns off when the first list arrives, not when later pages load.
        binding.swipeContainer.post{ binding.swipeContainer.isRefreshing = false }
    }

    override fun onDestroy() {
        // Submitting null clears the adapter. ExecutorService.shutdown lets queued fetches finish
        // but takes no new ones.
        adapter.submitList(null)
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    fun onItemClicked(item: LocationBroadcastModel) {
        val modal = SharingHistoryDetailBottomDialog.newInstance(item)
        modal.callback = object : SharingHistoryDetailBottomDialog.Callback {
            // The deleted item is ignored, and the whole list is rebuilt from the first page.
            override fun onDeleteDone(item: LocationBroadcastModel?) {
                loadData()
            }
        }
        modal.show(parentFragmentManager)
    }
}
