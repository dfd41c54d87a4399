/*
 * Shows a record as HTML in a WebView, with the HTML fetched by a loader. onViewCreated reads the
 * record id from the arguments, configures the WebView and calls loadHtml. loadHtml shows a
 * progress dialog and restarts the HTML loader with the id under ARG_TEMPLATE_ID. onCreateLoader
 * turns that into a GeneratePdfLoader in Html mode, and onLoadFinished routes its result to
 * onFetchGenerateHtml, which hides the dialog, writes the body into the WebView and then destroys
 * the loader. The binding's loading flag follows the WebView's own rendering progress, separately
 * from the download dialog.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.core.checkNetData
import com.milatec.talvadex_android.databinding.LayoutRecordDetailAdvancedBinding
import com.milatec.talvadex_android.domain.GeneratePdfTypeEnum
import com.milatec.talvadex_android.helper.ext.makeToast
import com.milatec.talvadex_android.helpers.UiUtils
import com.milatec.talvadex_android.loaders.betterDoctors.GeneratePdfLoader
import com.milatec.talvadex_android.model.GeneratePdfData

/**
 * Loader id shared by loadHtml, onCreateLoader and onLoadFinished; all three must use the same
 * value or the result is never routed.
 */
private const val LOADER_GENERATE_HTML = 1

class RecordDetailAdvancedFragment : Fragment(R.layout.layout_record_detail_advanced), LoaderManager.LoaderCallbacks<Any> {
    companion object {
        const val ARG_RECORD_ID = "ARG_RECORD_ID"

        @JvmStatic fun newInstance(recordId: String): RecordDetailAdvancedFragment {
            val fragment = RecordDetailAdvancedFragment()
            val args = Bundle()
            args.putSerializable(ARG_RECORD_ID, recordId)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: LayoutRecordDetailAdvancedBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = LayoutRecordDetailAdvancedBinding.bind(view)

        // A fragment built without newInstance has no record id and fails here at view creation
        // instead of showing an empty page.
        val recordId = arguments?.getString(ARG_RECORD_ID) ?: throw IllegalStateException("arguments not found")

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
                // loading stays true for every progress value below 100, e.g. 40 gives true and
                // only 100 gives false.
                binding.loading = newProgress != 100
            }
        }
        loadHtml(recordId)
    }

    private fun loadHtml(recordId: String) {
        UiUtils.showProgressDialog(context, "Downloading record ...")
        val args = bundleOf("ARG_TEMPLATE_ID" to recordId)
        // restartLoader drops any pending load under the same id, so a second call replaces the
        // first request rather than running beside it.
        LoaderManager.getInstance(this).restartLoader(LOADER_GENERATE_HTML, args, this)
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    //================================================================================
    // LoaderManager
    //================================================================================
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Any> {
        // Only LOADER_GENERATE_HTML builds a real loader; any other id gets a bare Loader that
        // delivers nothing.
        return when (id) {
            LOADER_GENERATE_HTML -> GeneratePdfLoader(requireContext(), GeneratePdfTypeEnum.Html, args?.getString("ARG_TEMPLATE_ID"))
            else -> Loader(requireContext())
        }
    }

    override fun onLoadFinished(loader: Loader<Any>, data: Any?) {
        when (loader.id) {
            LOADER_GENERATE_HTML -> onFetchGenerateHtml(data as? GeneratePdfData)
        }
        // Destroying the loader after delivery keeps LoaderManager from handing back the same
        // result again when the fragment reattaches, so the page loads once per loadHtml call.
        LoaderManager.getInstance(this).destroyLoader(loader.id)
    }

    private fun onFetchGenerateHtml(data: GeneratePdfData?) {
        UiUtils.hideProgressDialog()
        // The WebView is only touched when checkNetData accepts the data; a result without
        // htmlBody falls back to the something_is_wrong toast.
        if (checkNetData(this, data)) {
            data?.htmlBody?.let {
                binding.webView.loadDataWithBaseURL(null, it, "text/html", "utf-8", null)
            } ?: run {
                makeToast(this, R.string.something_is_wrong)
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Any>) {
    }
}
