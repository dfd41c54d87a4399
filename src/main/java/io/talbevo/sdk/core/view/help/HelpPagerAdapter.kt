/*
 * Serves fragments from a fixed list by their position. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package io.talbevo.sdk.core.view.help

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of a help pager, in the order given.
 */
internal class HelpPagerAdapter(
    fragmentManager: FragmentManager,
    private val pages: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = pages.size

    /**
     * position must lie in 0 until pages.size.
     */
    override fun getItem(position: Int): Fragment = pages[position]
}
