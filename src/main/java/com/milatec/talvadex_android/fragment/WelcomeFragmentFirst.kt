/*
 * Runs the onboarding carousel: a CustomViewPager of four welcome pages with a TabLayout
 * indicator, backward, forward and skip buttons, patient and doctor entry buttons, and a fade-in
 * greeting on every resume. onCreateView wires all listeners and a page transformer, and every
 * view is looked up each time through findViewById or requireView rather than kept in fields.
 * handlePageChange keeps the forward icon, isNavigation and the button placement in step with the
 * current page. It runs after each forward click and whenever a scroll settles. A forward click on
 * the last page made while isNavigation is already true leaves the welcome flow through
 * WelcomeActivity.skipWelcome.
 */
package com.milatec.talvadex_android.fragment

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.nostra13.universalimageloader.utils.L
import com.milatec.talvadex_android.R
import com.milatec.talvadex_android.ui.activities.WelcomeActivity
import com.milatec.talvadex_android.views.CustomViewPager
import kotlin.math.abs

/**
 * Smallest scale used by the page transformer. At position 1 the scale factor equals this value;
 * at position 0 it is 1.
 */
private const val MIN_SCALE = 0.75f

class WelcomeFragmentFirst : WelcomeBaseFragment() {
    /**
     * True while the pager sits on the last page, as set by handlePageChange and the backward
     * click. A forward click made while it is true finishes the welcome flow.
     */
    var isNavigation = false
    /**
     * Last tab chosen. onCreateView uses it to restore the pager position when the view is rebuilt
     * for this same fragment instance.
     */
    private var mCurrentSelectedTabIndex = 0
    /**
     * Caches page fragments by position, so getItem returns the same instance for a position each
     * time.
     */
    private val mPriceFragments =
        arrayOfNulls<WelcomeFragmentFifthPrice>(LAYOUTS.size)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val fragment: View = inflater.inflate(
            R.layout.welcome_fragment_first,
            container, false
        )
        val patientBtn = fragment.findViewById<View>(R.id.patient)

        // With CHANGING enabled, the root animates layout changes of its children, not only
        // additions and removals. The button moves made in handlePageChange can therefore be
        // animated.
        fragment.findViewById<RelativeLayout>(R.id.welcomeFragmentFirstRoot)
            .layoutTransition
            .enableTransitionType(LayoutTransition.CHANGING)

        fragment.findViewById<FloatingActionButton>(R.id.backward)
            .setOnClickListener {
                // ViewPager clamps the index, so on page 0 this stays on page 0.
                fragment.findViewById<CustomViewPager>(R.id.pager)
                    .setCurrentItem(
                        fragment.findViewById<CustomViewPager>(R.id.pager).currentItem - 1
                    )
                // The icon and isNavigation are set right away here. handlePageChange runs again
                // once the scroll goes idle.
                if (fragment.findViewById<CustomViewPager>(R.id.pager)
                        .currentItem == LAYOUTS.size - 1
                ) {
                    isNavigation = true
                    fragment.findViewById<FloatingActionButton>(R.id.forward)
                        .setImageResource(R.drawable.ic_check_white_24dp)
                } else {
                    isNavigation = false
                    fragment.findViewById<FloatingActionButton>(R.id.forward)
                        .setImageResource(R.drawable.ic_arrow_forward_black_24dp)
                }
            }

        fragment.findViewById<FloatingActionButton>(R.id.forward)
            .setOnClickListener {
                fragment.findViewById<CustomViewPager>(R.id.pager)
                    .setCurrentItem(
                        fragment.findViewById<CustomViewPager>(R.id.pager).currentItem + 1
                    )
                // Passing true lets handlePageChange end the flow. For example, from page 2 of
                // 0..3 a click moves to page 3 while isNavigation is still false, so only the
                // check icon appears. The next click stays on page 3 because of clamping, finds
                // isNavigation true and calls showPatientMainScreen.
                handlePageChange(true)
            }

        fragment.findViewById<CustomViewPager>(R.id.pager).setAdapter(
            PriceSlidePagerAdapter(childFragmentManager)
        )
        fragment.findViewById<CustomViewPager>(R.id.pager).setCurrentItem(
            mCurrentSelectedTabIndex
        )
        fragment.findViewById<TabLayout>(R.id.tabDots).tabGravity =
            TabLayout.GRAVITY_FILL

        // Turns on debug output of the L logger, so the L.d call in the scroll listener is
        // printed.
        L.writeDebugLogs(true)

        fragment.findViewById<CustomViewPager>(R.id.pager).addOnPageChangeListener(
            object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int, positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                    L.d("onPageScrollStateChanged state: $state ")
                    // Reacts only when a swipe or an animated setCurrentItem has settled, not on
                    // every frame. This path passes false, so a swipe can never finish the flow.
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        handlePageChange(false)
                    }
                }
            }
        )

        // setupWithViewPager fills the tabs from the adapter with one tab per page. Each tab takes
        // the empty title from getPageTitle.
        fragment.findViewById<TabLayout>(R.id.tabDots).setupWithViewPager(
            fragment.findViewById<CustomViewPager>(R.id.pager)
        )

        fragment.findViewById<TextView>(R.id.skipBtn)
            .setOnClickListener {
                showPatientMainScreen()
            }

        // The two entry buttons differ only in the flag passed to showSecondFragment: false here,
        // true for the doctor button.
        patientBtn.setOnClickListener {
            (activity as WelcomeActivity).showSecondFragment(false)
        }

        val doctorBtn = fragment.findViewById<View>(R.id.doctor)
        doctorBtn.setOnClickListener {
            (activity as WelcomeActivity).showSecondFragment(true)
        }

        // When the temp_only_patients resource is true, the doctor button is hidden and only the
        // patient path remains.
        if (resources.getBoolean(R.bool.temp_only_patients)) {
            doctorBtn.visibility = View.GONE
        } else {
            doctorBtn.visibility = View.VISIBLE
        }

        fragment.findViewById<CustomViewPager>(R.id.pager).setPageTransformer(
            false,
            object : ViewPager.PageTransformer {
                // position is the page's offset from centre in page widths: 0 is centred, -1 is
                // one page to the left and 1 is one page to the right.
                override fun transformPage(page: View, position: Float) {
                    val pageWidth = page.width
                    when {
                        position < -1f -> {
                            page.alpha = 0f
                        }
                        // Pages at or to the left of centre slide normally, with no fade and no
                        // scaling.
                        position <= 0f -> {
                            page.alpha = 1f
                            page.translationX = 0f
                            page.scaleX = 1f
                            page.scaleY = 1f
                        }
                        // translationX cancels the pager's own slide, so a page right of centre
                        // stays in place while it fades and scales. At position 0.5 it has alpha
                        // 0.5, translationX of minus half a page width and scale 0.75 + 0.25 * 0.5
                        // = 0.875.
                        position <= 1f -> {
                            page.alpha = 1f - position
                            page.translationX = pageWidth * -position
                            val scaleFactor = (MIN_SCALE
                                    + (1 - MIN_SCALE) * (1 - abs(position)))
                            page.scaleX = scaleFactor
                            page.scaleY = scaleFactor
                        }
                        else -> { // (1,+Infinity]
                            page.alpha = 0f
                        }
                    }
                }
            })

        return fragment
    }

    fun handlePageChange(isManualClick: Boolean = false) {
        if (requireView().findViewById<CustomViewPager>(R.id.pager)
                .currentItem == LAYOUTS.size - 1) {
            // Finishing needs both a manual click and isNavigation already true, which an earlier
            // call set on finding the last page.
            if (isManualClick) {
                if (isNavigation) {
                    showPatientMainScreen()
                }
            }

            // Set only after the check above. The click that first reaches the last page therefore
            // switches the icon without leaving the flow.
            isNavigation = true
            requireView().findViewById<FloatingActionButton>(R.id.forward)
                .setImageResource(R.drawable.ic_check_white_24dp)
        } else {
            isNavigation = false
            requireView().findViewById<FloatingActionButton>(R.id.forward)
                .setImageResource(R.drawable.ic_arrow_forward_black_24dp)
        }

        // From page 1 onward, forward aligns to the parent's end and backward to its start; on
        // page 0 both are centred. The opposite rule is removed first because RelativeLayout keeps
        // every rule added, and centring would otherwise combine with edge alignment. The -1 value
        // is RelativeLayout.TRUE.
        if (requireView().findViewById<CustomViewPager>(R.id.pager)
                .currentItem > 0) {
            val paramsForward =
                requireView().findViewById<FloatingActionButton>(R.id.forward)
                    .getLayoutParams() as RelativeLayout.LayoutParams
            paramsForward.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            paramsForward.addRule(RelativeLayout.ALIGN_PARENT_END, -1)

            // Setting the params back makes the button lay itself out again under the changed
            // rules.
            requireView().findViewById<FloatingActionButton>(R.id.forward)
                .setLayoutParams(paramsForward)

            val paramsBackward =
                requireView().findViewById<FloatingActionButton>(R.id.backward)
                    .getLayoutParams() as RelativeLayout.LayoutParams
            paramsBackward.removeRule(RelativeLayout.CENTER_HORIZONTAL)
            paramsBackward.addRule(RelativeLayout.ALIGN_PARENT_START, -1)
            requireView().findViewById<FloatingActionButton>(R.id.backward)
                .setLayoutParams(paramsBackward)
        } else {
            val paramsForward =
                requireView().findViewById<FloatingActionButton>(R.id.forward)
                    .getLayoutParams() as RelativeLayout.LayoutParams
            paramsForward.removeRule(RelativeLayout.ALIGN_PARENT_END)
            paramsForward.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
            requireView().findViewById<FloatingActionButton>(R.id.forward)
                .setLayoutParams(paramsForward)

            val paramsBackward =
                requireView().findViewById<FloatingActionButton>(R.id.backward)
                    .getLayoutParams() as RelativeLayout.LayoutParams
            paramsBackward.removeRule(RelativeLayout.ALIGN_PARENT_START)
            paramsBackward.addRule(RelativeLayout.CENTER_HORIZONTAL, -1)
            requireView().findViewById<FloatingActionButton>(R.id.backward)
                .setLayoutParams(paramsBackward)
        }
    }

    /**
     * requireActivity throws when the fragment is not attached, and the cast fails if the host is
     * not a WelcomeActivity.
     */
    private fun showPatientMainScreen() {
        (requireActivity() as WelcomeActivity).skipWelcome()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TabLayout>(R.id.tabDots).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Records the choice and asks the pager to lay itself out again.
                mCurrentSelectedTabIndex = tab.position
                view.findViewById<CustomViewPager>(R.id.pager).requestLayout()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    private inner class PriceSlidePagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getItem(position: Int): Fragment {
            // Builds each page on first request and then returns the cached instance.
            if (mPriceFragments[position] == null) {
                mPriceFragments[position] = WelcomeFragmentFifthPrice
                    .newInstance(LAYOUTS[position])
            }

            return mPriceFragments[position]!!
        }

        override fun getCount(): Int {
            return LAYOUTS.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Every tab title is empty, so the tabs carry no text.
            return ""
        }
    }

    override fun onResume() {
        super.onResume()
        var anim: Animation = AnimationUtils.loadAnimation(
            context, R.anim.fade_in
        )
        anim.duration = 750
        // requireView throws when there is no view, so view is checked first. findViewById is also
        // checked because it returns null when the layout lacks the text.
        if (view != null && requireView().findViewById<TextView?>(R.id.welcome) != null) {
            requireView().findViewById<TextView>(R.id.welcome)
                .startAnimation(anim)
        }

        anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
        anim.setDuration(750)
        // The second fade starts 750 ms later, just as the first one ends, so the two texts appear
        // one after the other.
        anim.startOffset = 750
        if (view != null && requireView().findViewById<TextView?>(R.id.lets_begin) != null) {
            requireView().findViewById<TextView>(R.id.lets_begin)
                .startAnimation(anim)
        }
    }

    companion object {
        /**
         * Four pages. The last index, 3, is what handlePageChange and the backward click treat as
         * the final page.
         */
        private val LAYOUTS = intArrayOf(
            R.layout.welcome_first_screen,
            R.layout.welcome_second_screen,
            R.layout.welcome_third_screen,
            R.layout.welcome_fourth_screen
        )

        fun newInstance(): WelcomeFragmentFirst {
            return WelcomeFragmentFirst()
        }
    }

}
