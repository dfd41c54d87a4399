/*
 * Loads a URL taken from the fragment arguments into a WebView and shows a progress indicator
 * until the page finishes. URLs containing "RecordPdf" are treated as PDFs: they are wrapped in
 * the Google Docs embedded viewer and handled by a client that runs a script to remove the viewer
 * toolbar. Other URLs use a client that only hides the progress indicator. A blank URL sends the
 * user back at once, and the WebView is destroyed in onDestroy.
 */
package com.milatec.talvadex_android.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.FragmentQrPdfViewBinding
import java.net.URLEncoder
import timber.log.Timber

/**
 * display a PDF or webview in attached WebViews
 *
 *
 */
class QRPdfViewFragment : Fragment() {
    private lateinit var binding: FragmentQrPdfViewBinding
    private lateinit var webUrl: String
    /**
     * Decided once in onViewCreated; it chooses both the viewer wrapping and the WebView client.
     */
    private var isPdf = false

    // Removes the toolbar of the PDF viewer page
    private val removePdfTopIcon =
        "javascript:(function() {document.querySelector('[role=\"toolbar\"]').remove();})()"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_qr_pdf_view,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument becomes an empty string and takes the blank path below.
        webUrl = arguments?.getString(ARG_PDF_URL, "") ?: ""

        Timber.v("QR code URL: $webUrl")

        // A whitespace-only URL also counts as blank; the early return leaves the WebView
        // unconfigured.
        if (webUrl.isBlank()) {
            requireActivity().onBackPressed()
            return
        }

        // This is a case-sensitive substring test anywhere in the URL. For example, a URL with
        // RecordPdf in its path or query gives true.
        isPdf = webUrl.contains("RecordPdf")

        if (isPdf)
            // The URL is percent-encoded so that its own query string stays inside the viewer's
            // url parameter instead of splitting into separate viewer parameters.
            webUrl = "https://docs.google.com/gview?embedded=true&url=" + URLEncoder.encode(webUrl, "UTF-8")

        Timber.v("QR code URL (new) : $webUrl")

        binding.progress.visibility = View.VISIBLE

        binding.covidWebView.apply {
            invalidate()

            // JavaScript must be on for the viewer page and for the toolbar-removal script run by
            // PdfWebViewClient.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowContentAccess = true
            settings.loadWithOverviewMode = true
            settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            settings.setAppCacheEnabled(false)
            // With no cache, every open fetches the page again.
            settings.cacheMode = WebSettings.LOAD_NO_CACHE

            // The client is set before loadUrl so that callbacks for this first load reach it.
            webViewClient = if (isPdf) PdfWebViewClient() else HtmlWebViewClient()
            loadUrl(webUrl)
        }
    }

    override fun onDestroy() {
        binding.covidWebView.destroy()
        super.onDestroy()
    }

    /**
     * Removes the viewer toolbar once the PDF page has loaded, reloading it if loading never started
     */
    private inner class PdfWebViewClient : WebViewClient() {
        /**
         * If onPageStarted never fired, onPageFinished reloads the same URL instead of running the
         * script. The flag is never reset, so once any load has started, every later finish runs
         * the script.
         */
        var checkOnPageStartedCalled = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            Timber.v("---- Pdf.onPageStarted")
            checkOnPageStartedCalled = true
        }

        override fun onPageFinished(view: WebView?, url: String) {
            Timber.v("---- Pdf.onPageFinished: [$checkOnPageStartedCalled]")
            if (checkOnPageStartedCalled) {
                // Loading a javascript: URL runs the script in the current page rather than
                // navigating away.
                view?.loadUrl(removePdfTopIcon)
                binding.progress.visibility = View.GONE
            } else
                view?.loadUrl(url)
            binding.progress.visibility = View.GONE
        }
    }

    /**
     * Hides the progress indicator once the HTML page has loaded
     */
    private inner class HtmlWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            Timber.v("---- Html.onPageFinished")
            binding.progress.visibility = View.GONE
        }
    }

    companion object {
        internal const val ARG_PDF_URL = "ARG_PDF_URL"

        @JvmStatic
        fun newInstance(pdfUrl: String): QRPdfViewFragment {
            val args = Bundle()
            args.putString(ARG_PDF_URL, pdfUrl)
            val fragment =
                QRPdfViewFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
