/*
 * Full-screen dialog that shows an imported record as a web page. The URL comes from the
 * arguments. An empty URL closes the dialog, and a missing signed-in user triggers a logout.
 * Otherwise the current session token is appended to the URL and the page is loaded with
 * JavaScript enabled. A progress view stays visible until load progress reaches 100, and the
 * WebView is destroyed along with the fragment.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.FragmentSimpleRecordDetailsBinding
import com.milatec.talvadex_android.ui.dialog.BaseFullDialogFragment
import timber.log.Timber

/**
 * simple imported records details dialog
 */

class SimpleRecordDetailsFragment : BaseFullDialogFragment<FragmentSimpleRecordDetailsBinding>() {

    companion object {

        const val ARG_SOURCE_URL = "ARG_SOURCE_URL"

        @JvmStatic
        fun newInstance(sourceUrl: String): SimpleRecordDetailsFragment {
            val fragment = SimpleRecordDetailsFragment()
            val bundle = Bundle()
            // Stored with putSerializable but read back with getString, which works because the
            // stored object is a String.
            bundle.putSerializable(ARG_SOURCE_URL, sourceUrl)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.fragment = this

        var sourceUrl = arguments?.getString(ARG_SOURCE_URL)

        // TextUtils.isEmpty is true for both null and "", so either case closes the dialog before
        // anything loads.
        if (TextUtils.isEmpty(sourceUrl)) {
            dismiss()
            return
        }

        // Without a signed-in user it logs out and returns without setting up or loading the
        // WebView.
        if (Application.getInstance().authenticatedUser == null) {
            Application.getInstance().logout()
            return
        }

        Timber.v("---sourceUrl: $sourceUrl")
        // Plain string concatenation with no separator, so the stored URL has to end exactly where
        // the token belongs.
        sourceUrl += Application.getInstance().sessionToken

        // webView settings
        val webSettings = binding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.allowContentAccess = true
        webSettings.setAppCacheEnabled(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The spinner hides only at exactly 100; any lower progress value shows it again.
                binding.progress.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }

        binding.webView.loadUrl(sourceUrl)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_simple_record_details

    /**
     * The WebView is destroyed before super.onDestroy, while the binding is still reachable.
     */
    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
