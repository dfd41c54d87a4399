/*
 * Shows one start page in a WebView with JavaScript enabled and hides the progress view once
 * loading reaches 100. Its WebViewClient lets the WebView load links within the own site and sends
 * other web links to an external app. Any other link reloads the start page. The binding is set in
 * onCreateView and used until onDestroy tears the WebView down.
 */
package com.milatec.talvadex_android.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.FragmentCovid19Binding

class Covid19Fragment : Fragment() {

    /**
     * Set in onCreateView, and every later use relies on that call having run first.
     */
    private lateinit var binding: FragmentCovid19Binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_covid19, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.covidWebView){
            settings.javaScriptEnabled = true
            settings.allowContentAccess = true
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            settings.setAppCacheEnabled(false)
            webViewClient = CovidWebViewClient()
            loadUrl(COVID19_URL)
        }
        binding.covidWebView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Any value below 100 shows the progress view again, so each new navigation brings
                // it back until loading completes.
                if (newProgress == 100) binding.progress.visibility = View.GONE
                else binding.progress.visibility = View.VISIBLE
            }
        }
    }

    private inner class CovidWebViewClient : WebViewClient() {
        /**
         * Returning false only for links to the own site lets the WebView load those itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            request?.url?.let {
                // http and https links outside the site go to an external browser, and links to
                // the site itself load in place.
                if (it.toString().startsWith("http://") || it.toString().startsWith("https://")) {
                    // Links outside the own site open in an external browser
                    if (!(it.toString().startsWith("http://www.healthrecords.example") || it.toString().startsWith("https://www.healthrecords.example"))) {
                        // Returning true tells the WebView that this navigation is handled and
                        // must not load in place.
                        startActivity(Intent(Intent.ACTION_VIEW, it))
                        return true
                    }
                    return false
                }
            }

            // Reached for a null request or url and for any non-web scheme, such as a mailto:
            // link. It reloads the start page and returns true so the WebView does not open the
            // link itself.
            view?.loadUrl(COVID19_URL)
            return true
        }

        override fun onPageFinished(view: WebView?, url: String?) {

        }
    }

    override fun onDestroy() {
        // Releases the WebView before super.onDestroy, while the binding still refers to it.
        binding.covidWebView.destroy()
        super.onDestroy()
    }

    companion object {
        private const val COVID19_URL = "https://www.healthrecords.example/covid-19-mobile"
    }
}
