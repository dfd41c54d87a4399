/*
 * Collects search criteria for one care team member on a data-bound form and hands them to a
 * search screen. The binding holds a fresh CareMember, which the state spinner listener and the
 * specialty bottom dialog both write into. The search button puts that item into an intent, along
 * with the already-added ids this activity received, and starts the search for a result. A
 * RESULT_OK from the search only sets a flag; finish later turns it into RESULT_OK for this
 * screen's caller, so the caller learns of a change only when this screen closes.
 */
package com.milatec.talvadex_android.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.ActivityNewCareTeamBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.model.StateEnum
import com.milatec.talvadex_android.model.betterDoctorData.SpecialtyModel
import com.milatec.talvadex_android.observable.CareMember
import com.milatec.talvadex_android.ui.adapter.StateEnumAdapter
import com.milatec.talvadex_android.ui.dialog.SpecialtiesSearchBottomDialog
import timber.log.Timber

class NewCareTeamActivity : BasePinCompatActivity() {
    private lateinit var binding: ActivityNewCareTeamBinding
    /**
     * Set only when the search screen returns RESULT_OK and never cleared, so one successful
     * search is enough for the caller to get RESULT_OK.
     */
    private var isUpdated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_care_team)
        binding.item = CareMember()
        binding.activity = this

        binding.back.setOnClickListener { finish() }
        binding.searchButton.setOnClickListener { onSearchClicked(it) }

        // set up states
        binding.state.adapter = StateEnumAdapter(this, android.R.layout.simple_spinner_item)
        // The listener copies each spinner selection into the bound item's state field.
        binding.state.onItemSelectedListener = StateSelectListener()
    }

    fun onStateClick(v: View) {
        UiUtils.hideKeyboard(v)
        // Opens the spinner's dropdown from code after the keyboard is hidden, so a tap outside
        // the spinner can still choose a state.
        binding.state.performClick()
    }

    fun onSpecialtyClicked(v: View) {
        UiUtils.hideKeyboard(v)
        val dialog = SpecialtiesSearchBottomDialog.newInstance()
        dialog.listener = object : SpecialtiesSearchBottomDialog.ItemSelectedListener {
            override fun onItemSelected(item: SpecialtyModel?) {
                // A null selection sets the specialty to an empty string instead of keeping the
                // previous value.
                binding.item?.specialty = item?.name ?: ""
            }
        }
        dialog.show(supportFragmentManager)
    }

    private fun onSearchClicked(v: View) {
        UiUtils.hideKeyboard(v)

        val gson = Gson()
        Timber.v(gson.toJson(binding.item))

        binding.item?.let { item ->
            Timber.i("--> $item")
            val intent = Intent(this, SearchCareTeamActivity::class.java).apply {
                putExtra("ARG_CARE_MEMBER", item)
                // Forwards the ARG_ADDED_IDS extra unchanged from this activity's own intent; it
                // is null when the caller sent none.
                putExtra(ARG_ADDED_IDS, getIntent().getSerializableExtra(ARG_ADDED_IDS))
            }
            startActivityForResult(intent, REQ_CODE_SEARCH_CARE_TEAM)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results leave isUpdated unchanged.
        if (resultCode != RESULT_OK) return

        if (requestCode == REQ_CODE_SEARCH_CARE_TEAM) {
            isUpdated = true
        }
    }

    /**
     * Every close path goes through finish, including the back view's click, so the result is set
     * just before the activity ends; without the flag the caller gets the default result.
     */
    override fun finish() {
        if (isUpdated) {
            setResult(RESULT_OK)
        }
        super.finish()
    }

    private inner class StateSelectListener : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            Timber.v("--> this: $position")
            // The cast assumes the adapter holds only StateEnum values; any other item type would
            // throw ClassCastException.
            binding.item?.let { item ->
                item.state = binding.state.selectedItem as StateEnum
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>?) {}
    }

    companion object {
        private const val REQ_CODE_SEARCH_CARE_TEAM = 1
        const val ARG_ADDED_IDS = "ARG_ADDED_IDS"
    }
}
