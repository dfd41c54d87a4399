/*
 * Full-screen dialog for adding or editing an insurance entry. It edits a deep copy of the passed
 * item, or a new blank one, so spinner and seek-bar changes do not touch the caller's object. On
 * save it validates the copy, shows a progress dialog and runs SaveInsuranceLoader through
 * LoaderManager. When the result arrives, the progress dialog is hidden and the loader destroyed.
 * If checkNetData accepts the response, the callback gets the edited copy and the dialog closes.
 * The callback lives only in a plain field set by newInstance, not in the arguments.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.FragmentUpdateInsuranceBinding
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.login_registration.SaveInsuranceLoader
import com.milatec.talvadex_android.model.InsuranceResultModel
import com.milatec.talvadex_android.model.InsuranceTypeEnum
import com.milatec.talvadex_android.model.SimpleResponseModel
import com.milatec.talvadex_android.ui.adapter.InsuranceTypeEnumAdapter
import com.milatec.talvadex_android.ui.dialog.BaseFullDialogFragment
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.util.Objects

/**
 * dialog to update/add insurance
 */
class UpdateInsuranceFragment : BaseFullDialogFragment<FragmentUpdateInsuranceBinding>(),
    LoaderManager.LoaderCallbacks<Any> {

    companion object {

        const val ARG_INSURANCE_ITEM = "ARG_INSURANCE_ITEM"

        /**
         * Loader id; onCreateLoader and onLoadFinished both switch on it.
         */
        private const val LOADER_SAVE_INSURANCE = 1

        @JvmStatic
        fun newInstance(
            item: InsuranceResultModel? = null,
            callback: Callback? = null
        ): UpdateInsuranceFragment {
            return UpdateInsuranceFragment().apply {
                arguments = Bundle().apply {
                    // A null item is stored as null and later replaced by a fresh
                    // InsuranceResultModel in onViewCreated.
                    putSerializable(ARG_INSURANCE_ITEM, item)
                }
                // Kept only on this instance; a fragment recreated through its no-argument
                // constructor has a null callback, so a successful save then just dismisses.
                this.callback = callback
            }
        }
    }

    var callback: Callback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragment = this

        // The as-cast to a nullable type lets a missing argument become null instead of throwing.
        val data = arguments?.getSerializable(ARG_INSURANCE_ITEM) as InsuranceResultModel?
        binding.item = (data ?: InsuranceResultModel()).deepCopy()

        binding.spinner.adapter = InsuranceTypeEnumAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item
        )
        // Every selection writes the selected enum's code into the edited copy via setType.
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                binding.item?.let {
                    val selectedItem = Objects.requireNonNull(
                        binding.spinner.selectedItem,
                        "null cannot be cast to non-null type com.milatec.talvadex_android.model.InsuranceTypeEnum"
                    ) as InsuranceTypeEnum
                    it.setType(selectedItem.code)
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The enum's ordering value is used directly as the spinner position. The resulting
        // selection event writes the same code back.
        binding.item?.typeEnum?.let {
            binding.spinner.setSelection(it.ordering)
        }
        binding.inNetwork.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // Fires continuously while dragging, so the copy always holds the latest progress.
                // A null SeekParams writes null.
                binding.item?.inNetwork = seekParams?.progress
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
        })
        binding.outNetwork.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                binding.item?.outNetwork = seekParams?.progress
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
        })
    }

    /**
     * Hides the keyboard first. An invalid item only shows a toast and never starts the loader.
     */
    fun onSaveClicked(v: View, item: InsuranceResultModel) {
        UiUtils.hideKeyboard(v)

        if (item.isNotValid) {
            makeToast(R.string.requires_fields_are_empty)
            return
        }

        UiUtils.showProgressDialog(requireContext())

        val loaderArgs = Bundle()
        // This key differs from ARG_INSURANCE_ITEM and must match the one read in onCreateLoader.
        loaderArgs.putSerializable("ARG_ITEM_INSURANCE", item)
        // restartLoader replaces any earlier loader with the same id, so each tap starts a fresh
        // save with the current item.
        LoaderManager.getInstance(this).restartLoader(LOADER_SAVE_INSURANCE, loaderArgs, this)

    }

    override fun getLayoutRes(): Int = R.layout.fragment_update_insurance

    /**
     * Any id other than LOADER_SAVE_INSURANCE gets a plain Loader that performs no work.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_SAVE_INSURANCE -> SaveInsuranceLoader(
                requireContext(),
                args?.getSerializable("ARG_ITEM_INSURANCE") as InsuranceResultModel?
            ) as Loader<Any>
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            // Assumes the save loader delivers a SimpleResponseModel; any other type fails the
            // cast.
            LOADER_SAVE_INSURANCE -> onFetchSaveInsurance(data as SimpleResponseModel)
        }

        // Destroying the loader after each result stops LoaderManager from delivering the same
        // result again when the fragment is reattached.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    private fun onFetchSaveInsurance(data: SimpleResponseModel) {
        UiUtils.hideProgressDialog()
        if (checkNetData(data)) {
            // binding.item is the edited deep copy set in onViewCreated, not the object originally
            // passed to newInstance.
            callback?.onSuccessSave(binding.item!!)
            dismiss()
        }
    }

    /**
     * Implemented by whoever opens the dialog, to receive the saved item only after the server
     * accepts it.
     */
    interface Callback {
        fun onSuccessSave(item: InsuranceResultModel)
    }
}
