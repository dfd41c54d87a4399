/*
 * Shows one LocationBroadcastModel, passed in the arguments bundle, and lets the user delete it on
 * the server. A delete runs through a LoaderManager loader: the click shows a progress dialog and
 * restarts the loader. onLoadFinished then sends the result to a handler that hides the progress
 * and checks the response with checkNetData. On success it notifies callback with the bound item
 * and dismisses the sheet. Each finished loader is destroyed, so the next click starts a fresh
 * request. Create the sheet through newInstance so the model is in the arguments before
 * onViewCreated reads it.
 */
package com.milatec.talvadex_android.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.BottomDialogSharingHistoryDetailBinding
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.DeleteLocationBroadcastLoader
import com.milatec.talvadex_android.model.LocationBroadcastModel
import com.milatec.talvadex_android.model.SimpleResponseModel

class SharingHistoryDetailBottomDialog : BaseBottomSheetDialogFragment<BottomDialogSharingHistoryDetailBinding>(),
    LoaderManager.LoaderCallbacks<Any> {
    interface Callback {
        fun onDeleteDone(item: LocationBroadcastModel?)
    }

    override fun getLayoutRes(): Int {
        return R.layout.bottom_dialog_sharing_history_detail
    }

    var callback: Callback? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the fragment on the binding lets the layout call onDeleteClicked.
        binding!!.fragment = this
        // The model is kept on the binding, and both onCreateLoader and the success handler read
        // the item from there.
        binding!!.item = arguments?.getSerializable(ARG_MODEL) as LocationBroadcastModel
    }

    fun onDeleteClicked(item: LocationBroadcastModel) {
        apiDeleteBroadcast()
    }

    private fun apiDeleteBroadcast() {
        UiUtils.showProgressDialog(requireContext())
        // restartLoader drops any existing loader with this id, so a repeated tap starts a new
        // delete request instead of reusing an old one.
        LoaderManager.getInstance(this).restartLoader(
            LOADER_DELETE_LOCATION_BROADCAST, null, this
        )
    }

    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        return when (id) {
            LOADER_DELETE_LOCATION_BROADCAST -> DeleteLocationBroadcastLoader(
                requireContext(), binding!!.item
                    ?.id
            )
            else -> Loader(
                requireContext()
            )
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_DELETE_LOCATION_BROADCAST -> onFetchDeleteLocationBroadcast(data as SimpleResponseModel?)
        }
        // Destroying the loader after each delivery stops its cached result from being handed to
        // this fragment again.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFetchDeleteLocationBroadcast(data: SimpleResponseModel?) {
        UiUtils.hideProgressDialog()
        // The callback and dismissal run only when checkNetData accepts the response; otherwise
        // the sheet stays open after the progress dialog closes.
        if (checkNetData(this, data)) {
            if (callback != null) callback!!.onDeleteDone(binding!!.item)
            dismiss()
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {}

    companion object {
        const val ARG_MODEL = "ARG_MODEL"
        private const val LOADER_DELETE_LOCATION_BROADCAST = 1
        fun newInstance(model: LocationBroadcastModel): SharingHistoryDetailBottomDialog {
            val dialog = SharingHistoryDetailBottomDialog()
            val args = Bundle()
            args.putSerializable(ARG_MODEL, model)
            dialog.arguments = args
            return dialog
        }
    }
}
