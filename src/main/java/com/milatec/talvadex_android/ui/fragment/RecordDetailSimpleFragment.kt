/*
 * Shows one record by pointing a WebView at a server page instead of loading the content itself.
 * newInstance stores the group chat id and the record in the arguments, and onViewCreated copies
 * them into the binding and configures the WebView. It then builds the page URL from the record's
 * realResourceId and templateId, the application session token and the chat id, and loads it. The
 * binding's loading flag tracks page progress.
 */
package com.milatec.talvadex_android.ui.fragment

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.databinding.LayoutRecordDetailSimpleBinding
import com.milatec.talvadex_android.model.recordsData.RecordResult3Model
import com.milatec.talvadex_android.service.MedService
import timber.log.Timber

private const val ARG_GROUP_CHAT_ID = "ARG_GROUP_CHAT_ID"
private const val ARG_RECORD_ITEM = "ARG_RECORD_ITEM"

class RecordDetailSimpleFragment : Fragment(R.layout.layout_record_detail_simple) {
    companion object {
        @JvmStatic fun newInstance(groupChatId: Int, record: RecordResult3Model): RecordDetailSimpleFragment =
            RecordDetailSimpleFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_GROUP_CHAT_ID, groupChatId)
                    putSerializable(ARG_RECORD_ITEM, record)
                }
            }
    }

    private lateinit var binding: LayoutRecordDetailSimpleBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = LayoutRecordDetailSimpleBinding.bind(view)
        binding.fragment = this
        // Without arguments the chat id defaults to -1, which later selects the non-member
        // TextDisplay page.
        binding.groupChatId = arguments?.getInt(ARG_GROUP_CHAT_ID) ?: -1
        binding.record = (arguments?.getSerializable(ARG_RECORD_ITEM) as? RecordResult3Model)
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
        val chatId = binding.groupChatId ?: 0
        // A negative id picks TextDisplay and zero or above picks TextDisplayForMembers; e.g. -1
        // gives TextDisplay with groupChatId=-1, while 7 gives TextDisplayForMembers with
        // groupChatId=7.
        val textDisplay = if (chatId < 0) "TextDisplay" else "TextDisplayForMembers"
        val webUrl = "${MedService.HOST_URL_2}/Data/Home/$textDisplay?id=${binding.record?.realResourceId}&templateId=${binding.record?.templateId}&sessionToken=${Application.getInstance().sessionToken}&groupChatId=$chatId"
        // The session token value is masked before logging, so the verbose log shows
        // sessionToken=*** while the WebView still receives the real token.
        Timber.v("--> webUrl: ${webUrl.replace(Regex("sessionToken=[^&]*"), "sessionToken=***")}")
        binding.webView.loadUrl(webUrl)
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
