/*
 * Supplies the two access-setting tabs: position 0 is the history list and any other position is
 * the active list. Titles use the same order from string resources. getCount fixes the pager at
 * two pages, so the else branches only ever serve position 1.
 */
package com.milatec.talvadex_android.ui.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.fragment.AccessSettingActiveFragment
import com.milatec.talvadex_android.ui.fragment.AccessSettingHistoryFragment

class AccessSettingPagerAdapter(
    private val context: Context,
    fm: FragmentManager
) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> AccessSettingHistoryFragment()
            else -> AccessSettingActiveFragment()
        }
    }

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.tab_history)
            else -> context.getString(R.string.tab_active)
        }
    }

    override fun getCount(): Int = 2

}
