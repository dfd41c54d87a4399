/*
 * A full-screen dialog that shows a record as HTML and can save it as a PDF, both produced by
 * GeneratePdfLoader in different modes. onViewCreated reads the record id, configures the WebView
 * and starts the HTML loader. onDownloadClick, reachable from the layout through binding.fragment,
 * starts the PDF loader after the storage permission request. Both loaders receive the record id
 * under ARG_TEMPLATE_ID, and onLoadFinished routes each result by loader id to onFetchGenerateHtml
 * or onFetchGeneratePdf, then destroys that loader. Each path shows a progress dialog before
 * loading and hides it when its result arrives.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.FragmentRecordIdDetailsBinding
import com.milatec.talvadex_android.domain.GeneratePdfTypeEnum
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.FileUtilV2
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.helpers.permission.PermissionUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GeneratePdfLoader
import com.milatec.talvadex_android.model.GeneratePdfData
import com.milatec.talvadex_android.ui.dialog.BaseFullDialogFragment

class RecordIdDetailsFragment : BaseFullDialogFragment<FragmentRecordIdDetailsBinding>(), LoaderManager.LoaderCallbacks<Any> {

    companion object {
        /**
         * Separate ids let the HTML and PDF loads run side by side and be told apart in
         * onLoadFinished.
         */
        private const val LOADER_GENERATE_HTML = 1
        private const val LOADER_GENERATE_PDF = 2

        const val ARG_RECORD_ID = "ARG_RECORD_ID"

        @JvmStatic
        fun newInstance(recordId: String): RecordIdDetailsFragment {
            val fragment = RecordIdDetailsFragment()
            val args = Bundle()
            args.putString(ARG_RECORD_ID, recordId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutRes(): Int = R.layout.fragment_record_id_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no record id the dialog closes itself and skips all WebView setup and loading.
        val recordId = arguments?.getString(ARG_RECORD_ID) ?: run {
            dismiss()
            return
        }

        binding.fragment = this
        binding.recordId = recordId
        binding.loading = false

        with(binding.webView.settings) {
            javaScriptEnabled = true
            allowContentAccess = true
            useWideViewPort = true
            loadWithOverviewMode = true
            builtInZoomControls = true
            displayZoomControls = false
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                binding.loading = newProgress != 100
            }
        }
        loadHtml(recordId)
    }

    //================================================================================
    // Action
    //================================================================================
    private fun loadHtml(recordId: String) {
        UiUtils.showProgressDialog(context, "Downloading record ...")
        val args = bundleOf("ARG_TEMPLATE_ID" to recordId)
        LoaderManager.getInstance(this).restartLoader(LOADER_GENERATE_HTML, args, this)
    }

    /**
     * The PDF loader starts only inside the block given to requestStoragePermissions; a repeat tap
     * restarts it, discarding any load still pending under LOADER_GENERATE_PDF.
     */
    fun onDownloadClick(v: View, recordId: String) {
        UiUtils.hideKeyboard(v)
        PermissionUtils.requestStoragePermissions(requireContext()) {
            UiUtils.showProgressDialog(context, "Downloading as PDF...")
            val args = bundleOf("ARG_TEMPLATE_ID" to recordId)
            LoaderManager.getInstance(this).restartLoader(LOADER_GENERATE_PDF, args, this)
        }
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    //================================================================================
    // LoaderManager
    //================================================================================
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> =
        when (id) {
            // The two known ids both build a GeneratePdfLoader and differ only in Html or Pdf
            // mode; any other id gets a bare Loader that delivers nothing.
            LOADER_GENERATE_HTML -> GeneratePdfLoader(requireContext(), GeneratePdfTypeEnum.Html, args?.getString("ARG_TEMPLATE_ID"))
            LOADER_GENERATE_PDF -> GeneratePdfLoader(requireContext(), GeneratePdfTypeEnum.Pdf, args?.getString("ARG_TEMPLATE_ID"))
            else -> Loader(requireContext())
        }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_GENERATE_HTML -> onFetchGenerateHtml(data as? GeneratePdfData)
            LOADER_GENERATE_PDF -> onFetchGeneratePdf(data as? GeneratePdfData)
        }
        // Destroying after delivery stops a retained loader from handing back the same result
        // again, which would reload the page or reopen the file.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    override fun onLoaderReset(loader: Loader<Any>) {

    }

    private fun onFetchGenerateHtml(data: GeneratePdfData?) {
        UiUtils.hideProgressDialog()
        // Nothing is shown when checkNetData rejects the data; a result with no htmlBody falls
        // back to the something_is_wrong toast.
        if (checkNetData(this, data)) {
            data?.htmlBody?.let {
                binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
            } ?: run {
                makeToast(this, R.string.something_is_wrong)
            }
        }
    }

    private fun onFetchGeneratePdf(data: GeneratePdfData?) {
        UiUtils.hideProgressDialog()
        if (checkNetData(this, data)) {
            // Once checkNetData accepts the result, the toast names savedPath and the same path is
            // handed to openFileViaPicker.
            makeToast(this, getString(R.string.file_downloaded_to, data?.savedPath))
            FileUtilV2.openFileViaPicker(requireContext(), data?.savedPath)
        }
    }
}
