/*
 * Second step of granting access. The user picks a period through the on…Clicked methods, which
 * store a code in the binding's currentType (and a date in customDate for a custom pick).
 * onGrantAccessClicked turns the choice into an end date, stores it in postData and starts
 * PostSharedRecordsLoader with a progress dialog. onLoadFinished hides the dialog and, if
 * checkNetData accepts the reply, returns the date and finishes. The loader is destroyed after
 * each result.
 */
package com.milatec.talvadex_android.ui.activities

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.ActivitySelectAccessDateBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.PostSharedRecordsLoader
import com.milatec.talvadex_android.model.PostSharedRecord
import com.milatec.talvadex_android.model.SimpleResponseModel
import java.util.Calendar
import java.util.Date

/**
 * Second step of granting access: how long it lasts (a day, a week, a month, a year or up to a
 * picked date). Grant posts the shared sections with the end date, then closes with RESULT_OK and
 * the end date under "RES_ACCESS_DATE".
 */
class SelectAccessDateActivity : BasePinCompatToolbarActivity(), LoaderManager.LoaderCallbacks<Any> {

    companion object {
        const val ARG_POST_DATA = "ARG_POST_DATA"
        const val RES_ACCESS_DATE = "RES_ACCESS_DATE"

        /** Period codes, as the layout reads them: -1 nothing chosen yet. */
        private const val TYPE_NONE = -1
        /**
         * Codes the layout compares with currentType to highlight the chosen period; getExpiryDate
         * maps each code to an end date.
         */
        private const val TYPE_DAY = 0
        private const val TYPE_WEEK = 1
        private const val TYPE_MONTH = 2
        private const val TYPE_YEAR = 3
        private const val TYPE_CUSTOM = 4

        /**
         * The only loader id; onCreateLoader returns a plain Loader for any other id.
         */
        private const val LOADER_POST_SHARED_RECORDS = 1
    }

    private lateinit var binding: ActivitySelectAccessDateBinding
    private lateinit var postData: PostSharedRecord

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_select_access_date)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setDisplayShowTitleEnabled(false)
        }
        binding.activity = this
        // Starts with nothing chosen, so Grant does nothing until a period is picked.
        binding.currentType = TYPE_NONE

        // A missing extra gives an empty PostSharedRecord rather than a crash.
        postData = intent.getSerializableExtra(ARG_POST_DATA) as PostSharedRecord? ?: PostSharedRecord()
    }

    fun onOneDayClicked() {
        binding.currentType = TYPE_DAY
    }

    fun onOneWeekClicked() {
        binding.currentType = TYPE_WEEK
    }

    fun onOneMonthClicked() {
        binding.currentType = TYPE_MONTH
    }

    fun onOneYearClicked() {
        binding.currentType = TYPE_YEAR
    }

    /**
     * Picks the last day of access, from tomorrow on; access runs to the end of that day.
     */
    fun onCustomDateClicked() {
        val calendar = Calendar.getInstance()
        // The dialog opens on the last custom pick if there is one, otherwise today.
        binding.customDate?.let { calendar.time = it }
        val dialog = DatePickerDialog(this, { _, year, month, day ->
            val picked = Calendar.getInstance()
            // Setting 23:59:59 makes access last through the whole picked day; the current
            // milliseconds stay as they are.
            picked.set(year, month, day, 23, 59, 59)
            binding.customDate = picked.time
            binding.currentType = TYPE_CUSTOM
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        // The earliest selectable day is 24 hours from now. At 10:00 today the first day that can
        // be picked is tomorrow.
        dialog.datePicker.minDate = System.currentTimeMillis() + 24 * 60 * 60 * 1000L
        dialog.show()
    }

    fun onGrantAccessClicked() {
        // A null date, meaning nothing is chosen, returns silently without a message.
        val expiry = getExpiryDate() ?: return
        postData.expiryDate = expiry
        UiUtils.showProgressDialog(this)
        val args = Bundle()
        args.putSerializable(PostSharedRecordsLoader.ARG_POST_DATA, postData)
        // restartLoader drops any earlier loader with this id, so each tap posts again with the
        // current arguments.
        LoaderManager.getInstance(this).restartLoader(LOADER_POST_SHARED_RECORDS, args, this)
    }

    /**
     * The end of access for the chosen period, counted from now; null while nothing is chosen.
     */
    private fun getExpiryDate(): Date? {
        val calendar = Calendar.getInstance()
        // A null currentType counts as nothing chosen.
        when (binding.currentType ?: TYPE_NONE) {
            // Periods count from the moment Grant is tapped: Day at 15:30 ends at 15:30 tomorrow,
            // and Week ends at the same time seven days on.
            TYPE_DAY -> calendar.add(Calendar.DAY_OF_MONTH, 1)
            TYPE_WEEK -> calendar.add(Calendar.WEEK_OF_YEAR, 1)
            // Calendar clamps a missing day, so the 31st plus one month lands on the last day of a
            // 30-day month.
            TYPE_MONTH -> calendar.add(Calendar.MONTH, 1)
            TYPE_YEAR -> calendar.add(Calendar.YEAR, 1)
            // Returns the stored pick as it is; customDate is set in the same callback that sets
            // this type.
            TYPE_CUSTOM -> return binding.customDate
            else -> return null
        }
        return calendar.time
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            // Reads back the PostSharedRecord that onGrantAccessClicked put under the loader's own
            // key.
            LOADER_POST_SHARED_RECORDS -> PostSharedRecordsLoader(
                this,
                args?.getSerializable(PostSharedRecordsLoader.ARG_POST_DATA) as PostSharedRecord?
            )
            else -> Loader(this)
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        if (loader.id == LOADER_POST_SHARED_RECORDS) {
            UiUtils.hideProgressDialog()
            // The progress dialog is hidden before the check, so it closes on failure too. The
            // result and finish happen only when checkNetData accepts the reply.
            if (checkNetData(this, data as SimpleResponseModel?)) {
                // Returns the end date set in onGrantAccessClicked, not a date read from the
                // reply.
                setResult(Activity.RESULT_OK, Intent().putExtra(RES_ACCESS_DATE, postData.expiryDate))
                finish()
            }
        }
        // Destroying the loader after every result stops LoaderManager from delivering the same
        // result again, such as after a rotation.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}
}
