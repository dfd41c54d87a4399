package com.milatec.talvadex_android.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.delegate.FragmentViewBindingProperty
import com.milatec.talvadex_android.core.delegate.internal.DefaultViewBinder
import com.milatec.talvadex_android.databinding.FragmentSelectCareDoctorsBinding
import com.milatec.talvadex_android.domain.remote.source.CareTeamDoctorsDataSource
import com.milatec.talvadex_android.model.DoctorResultModel
import com.milatec.talvadex_android.ui.adapter.SelectCareDoctorsAdapter
import java.util.concurrent.Executors

class SelectCareDoctorsFragment : Fragment(R.layout.fragment_select_care_doctors) {

    companion object {

        const val ARG_DIRECT_EMAIL = "ARG_DIRECT_EMAIL"

        private val fetchExecutor = Executors.newFixedThreadPool(1)

        @JvmStatic
        fun newInstance() = SelectCareDoctorsFragment()
    }

    private val binding by FragmentViewBindingProperty(DefaultViewBinder(FragmentSelectCareDoctorsBinding::class.java))

    private val adapter = SelectCareDoctorsAdapter(CareDoctorCallback())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.layoutManager = LinearLayoutManager(requireActivity())
        binding.list.adapter = adapter
        binding.swipeContainer.setOnRefreshListener { loadData() }

        loadData()
    }

    /**
     * Each call builds a brand-new data source factory and LiveData paged list rather than
     * invalidating an existing one, so a pull-to-refresh starts paging again from scratch.
     */
    private fun loadData() {
        binding.isEmpty = false
        binding.swipeContainer.post { binding.swipeContainer.isRefreshing = true }
        val dataSourceFactory = CareTeamDoctorsDataSource.Factory()
        val config: PagedList.Config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()

        val data = LivePagedListBuilder(dataSourceFactory, config)
            .setFetchExecutor(fetchExecutor)
            .build()

        data.observe(viewLifecycleOwner) {
            onFetchedApi(it)
        }
    }

    private fun onFetchedApi(items: PagedList<DoctorResultModel>) {
        adapter.submitList(items)
        binding.isEmpty = items.isEmpty()
        binding.swipeContainer.isRefreshing = false
    }

    private inner class CareDoctorCallback : SelectCareDoctorsAdapter.Callback {
        override fun onItemClicked(item: DoctorResultModel) {
            if (item.directAddress.isNullOrBlank()) {
                return
            }

            val intent = Intent().apply {
                putExtra(ARG_DIRECT_EMAIL, item.directAddress)
            }

            requireActivity().apply {
                setResult(Activity.RESULT_OK, intent)
                supportFinishAfterTransition()
            }
        }
    }
}
