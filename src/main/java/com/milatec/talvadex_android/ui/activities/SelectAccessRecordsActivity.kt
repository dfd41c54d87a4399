package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivitySelectRecordsBinding
import com.milatec.talvadex_android.model.PostSharedRecord
import com.milatec.talvadex_android.model.RecordTypeEnum
import com.milatec.talvadex_android.model.betterDoctorData.SelectRecordModel
import com.milatec.talvadex_android.ui.adapter.SelectRecordTypeAdapter

/**
 * First step of granting a provider access: the record sections to share. The types already
 * shared start checked. Next goes on to the period; the period screen's RESULT_OK, with the
 * access end date under "RES_ACCESS_DATE", is passed back to the caller.
 */
class SelectAccessRecordsActivity : BasePinCompatToolbarActivity() {

    companion object {
        const val ARG_DOCTOR_UID = "ARG_DOCTOR_UID"
        const val ARG_GET_SHARED_RECORD_TYPES = "ARG_GET_SHARED_RECORD_TYPES"
        /**
         * Only this request's RESULT_OK is passed back to the caller.
         */
        private const val REQUEST_CODE_SELECT_DATE = 1
    }

    private lateinit var binding: ActivitySelectRecordsBinding
    private lateinit var postData: PostSharedRecord
    private lateinit var records: List<SelectRecordModel>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_records)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        binding.activity = this

        // Callers put the id as an Int or as a Serializable Integer; both read back as an Int.
        val doctorId = intent.getIntExtra(ARG_DOCTOR_UID, 0)
        // Without the extra a new PostSharedRecord starts with no types, so no section begins
        // checked.
        postData = intent.getSerializableExtra(ARG_GET_SHARED_RECORD_TYPES) as PostSharedRecord?
            ?: PostSharedRecord()
        // The recipients become just this provider. A missing id gives 0.
        postData.milatecUserIds = listOf(doctorId)

        // Null types count as none shared.
        val shared = postData.types ?: listOf()
        // Every record section can be shared; favourites and "other" are not sections.
        records = RecordTypeEnum.values()
            .filter { it != RecordTypeEnum.FAVORITES && it != RecordTypeEnum.OTHER }
            .map { type -> SelectRecordModel(type, shared.any { type.code.equals(it, true) }) }

        val adapter = SelectRecordTypeAdapter(RecordListener())
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = adapter
        adapter.submitList(records)
        updateSelectType()
    }

    /**
     * The number of checked sections: 0 keeps Next grey and untappable.
     */
    private fun updateSelectType() {
        binding.selectType = records.count { it.selected }
    }

    fun onNextClick() {
        // Only the checked sections are sent, in RecordTypeEnum order, and they overwrite the
        // types passed in.
        postData.types = records.filter { it.selected }.map { it.recordType.code }
        startActivityForResult(
            Intent(this, SelectAccessDateActivity::class.java)
                .putExtra(SelectAccessDateActivity.ARG_POST_DATA, postData),
            REQUEST_CODE_SELECT_DATE
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancel from the period screen keeps this screen open with the checks as they were.
        if (requestCode == REQUEST_CODE_SELECT_DATE && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }

    private inner class RecordListener : SelectRecordTypeAdapter.Callback {
        override fun onItemStateChanged(model: SelectRecordModel, isChecked: Boolean) {
            // The count is read back from records, so this relies on model being one of its
            // elements.
            model.selected = isChecked
            updateSelectType()
        }
    }
}
