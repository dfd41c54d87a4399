/*
 * Shows two tabs in a ViewPager, a doctor list at position 0 and a hospital list at position 1,
 * with tab titles from string resources. The shown position lives in mCurrentSelectedTabIndex:
 * onCreate restores it from the saved Bundle, the page change listener updates it, and
 * onSaveInstanceState writes it back. onViewCreated sets the lateinit view fields, so no other
 * member may use them before it runs. It ends by selecting the tab that isFirstViewFecilities asks
 * for.
 */
package com.milatec.talvadex_android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.views.CustomViewPager

class CareTeamFragment : BaseMainFragment() {
    private lateinit var mViewPager: CustomViewPager
    /**
     * Cached so that getItem hands out one instance per list; it stays null until the pager first
     * asks for that position.
     */
    private var mHospitalListFragment: HospitalListFragment? = null
    private var mDoctorListFragment: DoctorListFragment? = null
    private lateinit var mSlidingTabLayout: TabLayout
    private var mCurrentSelectedTabIndex = 0
    /**
     * Read only in onViewCreated, where true leaves the pager on position 1 and false on position
     * 0, so it has to be set before the view is created.
     */
    var isFirstViewFecilities = false

    private inner class ScreenSlidePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getPageTitle(position: Int): CharSequence? {
            // Any position other than 0 falls back to the facilities title, and getCount limits
            // positions to 0 and 1.
            return when (position) {
                0 -> resources.getString(R.string.care_team)
                1 -> resources.getString(R.string.facilities)
                else -> resources.getString(R.string.facilities)
            }
        }

        /**
         * FragmentPagerAdapter asks for an item only when its FragmentManager holds no fragment
         * for that position. The !! holds because the chosen field is assigned just before it is
         * returned.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == SELECTED_TAB_DOCTORS_LIST) {
                if (mDoctorListFragment == null) {
                    mDoctorListFragment = DoctorListFragment.newInstance()
                }
                mDoctorListFragment
            } else {
                if (mHospitalListFragment == null) {
                    mHospitalListFragment = HospitalListFragment.newInstance()
                }
                mHospitalListFragment
            }!!
        }

        override fun getCount(): Int {
            return 2
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (savedInstanceState != null) {
            mCurrentSelectedTabIndex = savedInstanceState.getInt(ARG_SELECTED_TAB_INDEX)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.care_team_fragment, container, false)
    }

    override fun onResume() {
        super.onResume()
        setPlusButtonVisibility()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewPager = view.findViewById(R.id.details_view)
        mViewPager.setPagingEnabled(false)
        mViewPager.adapter = ScreenSlidePagerAdapter(childFragmentManager)
        // Applies the restored index before the tabs are linked, but the setCurrentItem call at
        // the end of this method runs later and decides the final tab.
        mViewPager.currentItem = mCurrentSelectedTabIndex
        mSlidingTabLayout = view.findViewById(R.id.sliding_tabs)
        mSlidingTabLayout.setupWithViewPager(mViewPager)
        mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Also fires for the setCurrentItem calls below. For example, with a restored index of
            // 1 and isFirstViewFecilities false, selecting page 0 sets the index back to 0.
            override fun onPageSelected(position: Int) {
                mCurrentSelectedTabIndex = position
                setPlusButtonVisibility()
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        val adapter = mViewPager.adapter
        adapter!!.notifyDataSetChanged()
        if (isFirstViewFecilities) {
            mViewPager.setCurrentItem(1, true)
        } else {
            mViewPager.setCurrentItem(0, true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same key that onCreate reads after recreation.
        outState.putInt(ARG_SELECTED_TAB_INDEX, mCurrentSelectedTabIndex)
        super.onSaveInstanceState(outState)
    }

    private fun setPlusButtonVisibility() {
    }

    companion object {
        val TAG: String? = CareTeamFragment::class.java.name
        const val ARG_SELECTED_TAB_INDEX = "ARG_SELECTED_TAB_INDEX"
        const val ARG_ATTACHMENT = "ARG_ATTACHMENT"
        const val ARG_OPEN_CHAT_ID = "ARG_OPEN_CHAT_ID"
        /**
         * getItem compares positions against this value, and getPageTitle puts the care team title
         * at 0, so changing it would pair the titles with the wrong lists.
         */
        var SELECTED_TAB_DOCTORS_LIST = 0
        var SELECTED_TAB_HOSPITALS_LIST = 1

        @JvmStatic
        fun newInstance(): CareTeamFragment {
            return CareTeamFragment()
        }
    }
}
