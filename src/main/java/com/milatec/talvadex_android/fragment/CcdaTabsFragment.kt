/*
 * Builds a two-tab pager for a CCDA record from the hosting activity's intent. One tab is a
 * summary showing a RecordsFragment, and the other is a details tab showing a BrowserFragment on a
 * server page. An intent extra that is absent reads as 0. Those values pick both the
 * RecordsFragment factory and the record id used in the page path.
 */
package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.Application
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.helpers.L
import com.milatec.talvadex_android.service.MedService
import org.springframework.web.util.UriComponentsBuilder

class CcdaTabsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_ccda_tabs, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        val viewPager:ViewPager = view.findViewById(R.id.viewPager)
        val adapter = ViewPagerAdapter(childFragmentManager)

        val updateId = requireActivity().intent.getIntExtra("ARG_UPDATE_ID", 0)
        val recordId = requireActivity().intent.getIntExtra("ARG_RECORD_ID", 0)
        val sourceId = requireActivity().intent.getIntExtra("ARG_SOURCE_ID", 0)
        val messageId = requireActivity().intent.getLongExtra("ARG_CHAT_MESSAGE_ID", 0)
        val groupChatId = requireActivity().intent.getIntExtra("ARG_GROUP_CHAT_ID", 0)
        // The choice goes by messageId first, then updateId, then recordId alone. For example,
        // messageId 0 and updateId 5 select newInstance with 5 and recordId.
        var fragment: RecordsFragment
        if (messageId > 0){
            fragment = RecordsFragment.newInstanceWithRecordId("CCDA", recordId, messageId, groupChatId)
        }else if (updateId > 0) {
            fragment = RecordsFragment.newInstance("CCDA", updateId, recordId)
        } else {
            fragment = RecordsFragment.newInstanceWithRecordId("CCDA", recordId)
        }

        val tabName = requireActivity().resources.getString(R.string.summary)
        adapter.addFragment(fragment, tabName)

        // sourceId fills the path when it is positive, otherwise recordId does. So sourceId 12
        // gives HOST_URL_2 followed by /Data/Home/Ccda/12?.
        val iFrameUrl = if (sourceId > 0) String.format(
            "%1\$s/Data/Home/Ccda/%2\$s?",  MedService.HOST_URL_2, sourceId.toString()
        ) else String.format(
            "%1\$s/Data/Home/Ccda/%2\$s?",  MedService.HOST_URL_2, recordId.toString()
        )
        // fromHttpUrl throws IllegalArgumentException when the formatted string is not an http or
        // https URL, so HOST_URL_2 must carry one of those schemes.
        var uriBuilder =
            UriComponentsBuilder.fromHttpUrl(iFrameUrl)
                .queryParam(
                    "sessionToken",
                    Application.getInstance().sessionToken
                )

        // Logged without the session token
        L.e(iFrameUrl)

        // encode() percent-encodes the path and the session token before the URL string reaches
        // the browser tab.
        val frameFragment = BrowserFragment.newInstance(uriBuilder.build().encode().toString())
        val detailsTabName = requireActivity().resources.getString(R.string.details)
        adapter.addFragment(frameFragment, detailsTabName)

        // Tabs appear in the order they were added, with summary first and details second.
        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
    }

}
