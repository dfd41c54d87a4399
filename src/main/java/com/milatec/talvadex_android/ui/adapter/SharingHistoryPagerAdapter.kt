/*
 * Provides a one-page FragmentPagerAdapter whose page is a WirelessHistoryFragment titled with the
 * wireless string. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT means only the visible page's fragment is
 * moved to the resumed state.
 */
package com.milatec.talvadex_android.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.fragment.WirelessHistoryFragment

class SharingHistoryPagerAdapter(
    private val context: Context, fm: FragmentManager
): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * With a count of 1, the pager requests only position 0 from getItem and getPageTitle.
     */
    override fun getCount() = 1

    override fun getItem(position: Int): Fragment {
        return when(position) {
            0 -> WirelessHistoryFragment()
            else -> WirelessHistoryFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when(position) {
            0 -> context.getString(R.string.wireless)
            else -> context.getString(R.string.qr_code)
        }
    }
}
