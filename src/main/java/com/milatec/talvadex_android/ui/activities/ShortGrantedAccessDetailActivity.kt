/*
 * Loads the record types a provider was given through GetSharedRecordsTypesLoader, lists them, and
 * shows the latest expiry among them as the end of access. Each load, on start and after an
 * update, goes through loadRecordTypes with the doctor id and the expired flag, and onLoadFinished
 * fills the list and then drops the loader. The update button sends the listed types to
 * SelectAccessRecordsActivity so they start checked. Its RESULT_OK is forwarded to this screen's
 * caller and the list is loaded again. A tap on a type opens its detail with the same doctor id
 * and flag.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivityShortGrantedAccessBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GetSharedRecordsTypesLoader
import com.milatec.talvadex_android.model.PostSharedRecord
import com.milatec.talvadex_android.model.SharedRecordTypeModelData
import com.milatec.talvadex_android.model.betterDoctorData.SharedRecordTypeModel
import com.milatec.talvadex_android.ui.adapter.GrantedSharedTypesAdapter
import java.io.Serializable
import java.util.Date

/**
 * The access a provider has, seen from the provider's profile: the shared record types and when
 * access ends, with a button to change it. A change is passed back at once as RESULT_OK with the
 * new end date under "RES_ACCESS_DATE".
 */
class ShortGrantedAccessDetailActivity : BasePinCompatToolbarActivity(),
    LoaderManager.LoaderCallbacks<Any> {

    /**
     * The request code and the loader id are both 1 but never clash: one is matched in
     * onActivityResult, the other is a LoaderManager id.
     */
    companion object {
        const val ARG_DOCTOR_ID = "ARG_DOCTOR_ID"
        const val ARG_IS_EXPIRED = "ARG_IS_EXPIRED"
        private const val REQUEST_CODE_SELECT_RECORDS = 1
        private const val LOADER_GET_SHARED_RECORD_TYPES = 1
    }

    private lateinit var binding: ActivityShortGrantedAccessBinding
    private lateinit var adapter: GrantedSharedTypesAdapter
    /**
     * 0 when the caller puts no id; the loader gets it as text, so 42 is sent as "42".
     */
    private var doctorId = 0
    private var isExpired = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_short_granted_access)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }

        doctorId = intent.getIntExtra(ARG_DOCTOR_ID, 0)
        // Read once here; the layout, the adapter, every load and the detail screen are all given
        // this same value.
        isExpired = intent.getBooleanExtra(ARG_IS_EXPIRED, false)
        binding.activity = this
        binding.isExpired = isExpired

        adapter = GrantedSharedTypesAdapter(isExpired, RecordListener())
        binding.rv.layoutManager = LinearLayoutManager(this)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(this, R.drawable.divider)?.let { divider.setDrawable(it) }
        binding.rv.addItemDecoration(divider)
        binding.rv.adapter = adapter

        loadRecordTypes()
    }

    private fun loadRecordTypes() {
        // Shown here and hidden in onLoadFinished, so each load pairs one show with one hide.
        UiUtils.showProgressDialog(this)
        val bundle = Bundle()
        bundle.putString(GetSharedRecordsTypesLoader.ARG_DOCTOR_UID, doctorId.toString())
        bundle.putBoolean(GetSharedRecordsTypesLoader.ARG_IS_EXPIRED, isExpired)
        // restartLoader always builds a new loader from this bundle, so a reload after an update
        // runs with the current arguments.
        LoaderManager.getInstance(this).restartLoader(LOADER_GET_SHARED_RECORD_TYPES, bundle, this)
    }

    fun onUpdateAccessDetailClick() {
        val postData = PostSharedRecord()
        // Only the type codes go over; SelectAccessRecordsActivity matches them without regard to
        // case against each section's code to pre-check them.
        postData.types = adapter.currentList.map { it.type }
        val intent = Intent(this, SelectAccessRecordsActivity::class.java)
        intent.putExtra(SelectAccessRecordsActivity.ARG_DOCTOR_UID, doctorId)
        intent.putExtra(SelectAccessRecordsActivity.ARG_GET_SHARED_RECORD_TYPES, postData as Serializable)
        startActivityForResult(intent, REQUEST_CODE_SELECT_RECORDS)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SELECT_RECORDS && resultCode == Activity.RESULT_OK) {
            // The result is forwarded before the reload starts, so the caller gets the new end
            // date even if the user leaves at once.
            setResult(Activity.RESULT_OK, data)
            (data?.getSerializableExtra(SelectAccessDateActivity.RES_ACCESS_DATE) as Date?)?.let {
                binding.expiredDate = it
            }
            loadRecordTypes()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_GET_SHARED_RECORD_TYPES -> GetSharedRecordsTypesLoader(
                this,
                args?.getString(GetSharedRecordsTypesLoader.ARG_DOCTOR_UID),
                args?.getBoolean(GetSharedRecordsTypesLoader.ARG_IS_EXPIRED)
            ) as Loader<Any>
            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_GET_SHARED_RECORD_TYPES) {
            UiUtils.hideProgressDialog()
            // Only a response that checkNetData accepts changes the list or the date; any other
            // leaves both as they were.
            val model = data as SharedRecordTypeModelData?
            if (checkNetData(this, model)) {
                val types = model!!.result ?: listOf()
                binding.typesCardView.visibility = View.VISIBLE
                // Types without an expiry are skipped in the max below: with expiries on day 3,
                // none and day 9, day 9 is shown, and if no type has one the earlier date stays.
                adapter.submitList(types)
                // Access ends when the last shared type expires.
                types.mapNotNull { it.expiryDate }.maxOrNull()?.let { binding.expiredDate = it }
            }
        }
        // The loader is dropped whatever its id or outcome, so it can't hand this result over
        // again; the next load builds a new one.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    private inner class RecordListener : GrantedSharedTypesAdapter.Callback {
        /**
         * The detail screen gets the same expired flag and doctor id, with the tapped type passed
         * whole as a Serializable.
         */
        override fun onItemSelected(item: SharedRecordTypeModel) {
            val intent = Intent(this@ShortGrantedAccessDetailActivity, SharedRecordDetailActivity::class.java)
            intent.putExtra(ARG_IS_EXPIRED, isExpired)
            intent.putExtra("ARG_DOCTOR_UID", doctorId as Serializable)
            intent.putExtra("ARG_SHARED_RECORD_ITEM", item as Serializable)
            startActivity(intent)
        }
    }
}
