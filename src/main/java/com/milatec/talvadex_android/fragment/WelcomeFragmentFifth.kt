/*
 * Shows two pricing pages, basic and plus, in a ViewPager linked to a TabLayout. onCreateView
 * inflates the layout and gives the pager an adapter that creates one WelcomeFragmentFifthPrice
 * per entry in LAYOUTS, builds it only on first request and keeps it in mPriceFragments. It then
 * moves the pager back to the last selected page and ties the tabs to the pager. onViewCreated
 * records each later tab selection in mCurrentSelectedTabIndex, so a view rebuilt for this same
 * instance opens on that page.
 */
package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.R

class WelcomeFragmentFifth : WelcomeBaseFragment() {
    /**
     * Position of the last selected tab. It outlives the view, so onCreateView can restore it for
     * this fragment instance.
     */
    private var mCurrentSelectedTabIndex = 0
    private var mSlidingTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    /**
     * One slot per entry in LAYOUTS. Each slot stays null until getItem first builds that page.
     */
    private val mPriceFragments =
        arrayOfNulls<WelcomeFragmentFifthPrice>(LAYOUTS.size)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView: View = inflater.inflate(
            R.layout.welcome_fragment_fifth,
            container, false
        )

        mViewPager = rootView.findViewById(com.talvadex.general.R.id.pager)
        // Pages are created through childFragmentManager, so the page fragments are children of
        // this fragment.
        mViewPager!!.adapter = PriceSlidePagerAdapter(childFragmentManager)
        // Runs before the tabs are attached, so the pager starts on the remembered page rather
        // than page 0.
        mViewPager!!.currentItem = mCurrentSelectedTabIndex
        mSlidingTabLayout = rootView.findViewById(com.talvadex.general.R.id.tabDots)
        mSlidingTabLayout!!.addTab(mSlidingTabLayout!!.newTab().setText(R.string.basic))
        mSlidingTabLayout!!.addTab(mSlidingTabLayout!!.newTab().setText(R.string.plus))
        mSlidingTabLayout!!.tabGravity = TabLayout.GRAVITY_FILL
        // setupWithViewPager fills the tabs again from the adapter. The titles shown afterwards
        // therefore come from getPageTitle.
        mSlidingTabLayout!!.setupWithViewPager(mViewPager)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSlidingTabLayout!!.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                mCurrentSelectedTabIndex = tab.position
                mViewPager!!.requestLayout()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private inner class PriceSlidePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Lazy cache: a position gets its page fragment on first request only. Later calls
            // return that same instance.
            if (mPriceFragments[position] == null) {
                mPriceFragments[position] =
                    WelcomeFragmentFifthPrice.newInstance(LAYOUTS[position])
            }
            return mPriceFragments[position]!!
        }

        override fun getCount(): Int {
            return LAYOUTS.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Only positions 0 and 1 occur, since getCount is LAYOUTS.size, which is 2. Any other
            // position falls back to an empty title.
            return when (position) {
                0 -> resources.getString(R.string.basic)
                1 -> resources.getString(R.string.plus)
                else -> ""
            }
        }

    }

    companion object {
        private val LAYOUTS = intArrayOf(
            R.layout.welcome_fragment_fifth_basic_price,
            R.layout.welcome_fragment_fifth_plus_price
        )

        fun newInstance(): WelcomeFragmentFifth {
            val arguments = Bundle.EMPTY
            val welcomeFragmentFifth = WelcomeFragmentFifth()
            welcomeFragmentFifth.arguments = arguments
            return welcomeFragmentFifth
        }
    }
}
