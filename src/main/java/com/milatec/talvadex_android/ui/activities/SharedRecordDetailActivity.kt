/*
 * Shows one shared record type's entries for a doctor as a paged, pull-to-refresh list. onCreate
 * reads the doctor id, record and expiry flag from the intent and closes the screen if the id or
 * record is missing. It then sets the title from the record type and wires the list before the
 * first load. loadData pages through SharedRecordsDataSource on a five-thread pool. Tapping an
 * entry opens SimpleActivity on its details, and onDestroy clears the adapter and stops the pool.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivitySharedRecordDetailBinding
import com.milatec.talvadex_android.domain.remote.source.SharedRecordsDataSource
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.RecordTypeEnum
import com.milatec.talvadex_android.model.ValidationModel
import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.ui.adapter.SharedRecordsPagedAdapter
import java.util.concurrent.Executors

class SharedRecordDetailActivity : BasePinCompatToolbarActivity() {
    companion object {
        const val ARG_DOCTOR_UID = "ARG_DOCTOR_UID"
        const val ARG_SHARED_RECORD_ITEM = "ARG_SHARED_RECORD_ITEM"
        const val ARG_IS_EXPIRED = "ARG_IS_EXPIRED"
    }

    /**
     * The callback is an inner class, so item taps can reach this activity's binding and start
     * activities from it.
     */
    private val adapter = SharedRecordsPagedAdapter(TimeLineCallback())
    private val fetchExecutor = Executors.newFixedThreadPool(5)
    private lateinit var binding: ActivitySharedRecordDetailBinding
    private var isExpired = false
    private var doctorId: Int? = null
    private var postSharedRecord: SharedRecordTypeModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shared_record_detail)
        isExpired = intent.getBooleanExtra(ARG_IS_EXPIRED, false)
        // A missing extra yields the default of -1, which the check below treats as absent.
        doctorId = intent.getIntExtra(ARG_DOCTOR_UID, -1)
        // The cast is to a nullable type, so a missing extra gives null for the check below
        // instead of a cast exception.
        postSharedRecord = intent.getSerializableExtra(ARG_SHARED_RECORD_ITEM) as SharedRecordTypeModel?
        // Both the doctor id and the shared record are required to show this screen
        if (doctorId == -1 || postSharedRecord == null) {
            makeToast(R.string.something_is_wrong)
            finish()
            return
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        val template = RecordTypeEnum.getByCode(postSharedRecord?.type)
        binding.title.text = template.getName(this)

        // Each pull calls loadData again, which builds a fresh paged list and observer from the
        // first page.
        binding.sw.setOnRefreshListener { loadData() }
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter

        loadData()
    }

    private fun loadData() {
        // The spinner change is posted to the view's queue, so it runs on the UI thread after
        // pending view work.
        binding.sw.post {
            binding.sw.isRefreshing = true
        }

        // The non-null assertions rely on onCreate returning before loadData whenever the id or
        // record is missing.
        val remoteSourceFactory = SharedRecordsDataSource.Factory(
            doctorId!!,
            postSharedRecord!!.type,
            isExpired
        )
        // With placeholders off, the list holds only loaded items and grows in pages of 50 as the
        // user scrolls.
        val pagedListConfig = PagedList
            .Config
            .Builder()
            .setEnablePlaceholders(false)
            .setPageSize(50)
            .build()
        // Page loads run on fetchExecutor rather than the main thread; the LiveData is tied to
        // this activity's lifecycle below.
        val pagedList = LivePagedListBuilder(
            remoteSourceFactory,
            pagedListConfig
        )
            .setFetchExecutor(fetchExecutor)
            .build()

        // Every emitted list stops the spinner and replaces the adapter's contents.
        pagedList.observe(this, {
            binding.sw.post {
                binding.sw.isRefreshing = false
            }
            adapter.submitList(it)
        })
    }

    override fun onDestroy() {
        // Clearing the list detaches the adapter from the paged list. shutdown then lets queued
        // loads finish but accepts no new ones.
        adapter.submitList(null)
        fetchExecutor.shutdown()
        super.onDestroy()
    }

    private inner class TimeLineCallback : SharedRecordsPagedAdapter.Callback {

        override fun onItemSelected(item: RecordResult3Model?) {
            // Null entries are ignored rather than opening an empty detail screen.
            if (item == null) return

            Intent(this@SharedRecordDetailActivity, SimpleActivity::class.java).apply {
                // The record is wrapped in a ValidationModel and sent with fixed display options:
                // the blue base colour, attachments and favourite hidden, group chat id -1, and
                // the record-details fragment first.
                val data = ValidationModel<RecordResult3Model>()
                data.result = item

                putExtra("ARG_ACTIVITY_TITLE", binding.title.text.toString())
                putExtra("ARG_SHOW_ACTION_BAR_TITLE", true)
                putExtra("ARG_RECORD_DATA", data)
                putExtra("ARG_RECORD_TEMPLATE", item.type)
                putExtra("ARG_BASE_COLOR", UiUtils.getColor(this@SharedRecordDetailActivity, R.color.blue_color))
                putExtra("ARG_IS_ATTACH_AVAILABLE", false)
                putExtra("ARG_IS_FAVORITE_VISIBLE", false)
                putExtra("ARG_GROUP_CHAT_ID", -1)
                putExtra("ARG_FIRST_FRAGMENT", SimpleActivity.FIRST_FRAGMENT_RECORD_DETAILS2)
            }.apply { startActivity(this) }
        }

    }
}
