/*
 * Shows a swipeable pager of five tutorial video pages with a tab strip bound to it. The pager's
 * adapter runs on this fragment's child fragment manager and takes each page from mVideoFragments
 * by position. Selecting a tab plays that slot's video and unselecting pauses it, skipping empty
 * slots. The selected tab index is saved in the instance state and reopened when the view is
 * recreated.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milatec.talvadex_android.R;

public class PhotoTutorialFragment extends BaseMainFragment {

    //region Fields
    public static final String TAG = "com.milatec.talvadex_android.fragment.PhotoTutorialFragment";
    public static final String ARG_SELECTED_TAB_INDEX = "ARG_SELECTED_TAB_INDEX";

    /**
     * The pager widget, which allows swiping horizontally between the tutorial videos.
     */
    private ViewPager mViewPager;
    /**
     * The tab layout widget bound to the pager.
     */
    private TabLayout mSlidingTabLayout;
    /**
     * Holds one slot per page, indexed by tab position. The tab listener skips null slots.
     */
    private VideoFragment[] mVideoFragments;
    /**
     * Sets both the array size and the page count, so the two always match.
     */
    private final static int VIDEOS_COUNT = 5;
    private int mCurrentSelectedTabIndex;
    //endregion

    //region Fragment initialization
    public static PhotoTutorialFragment newInstance() {
        return new PhotoTutorialFragment();
    }

    public PhotoTutorialFragment() {
        // The array is allocated in the constructor so it exists before any pager or tab callback
        // can index into it.
        mVideoFragments = new VideoFragment[VIDEOS_COUNT];
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored in onCreate so that onViewCreated can reopen the same page.
        if (savedInstanceState != null) {
            mCurrentSelectedTabIndex = savedInstanceState.getInt(ARG_SELECTED_TAB_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_photo_tutorial, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mViewPager = view.findViewById(com.talvadex.general.R.id.pager);
        // getChildFragmentManager is this fragment's own child manager, so the pages are nested
        // inside this fragment.
        mViewPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        // The saved page is selected before the tabs are attached, so the tab strip starts on that
        // page.
        mViewPager.setCurrentItem(mCurrentSelectedTabIndex);

        mSlidingTabLayout = view.findViewById(com.talvadex.general.R.id.tabDots);
        // Creates one tab per pager page and keeps the tab selection in step with swipes in both
        // directions.
        mSlidingTabLayout.setupWithViewPager(mViewPager);
        mSlidingTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Stores the position for onSaveInstanceState and getSelectedTabIndex.
                mCurrentSelectedTabIndex = tab.getPosition();
                if (mVideoFragments[tab.getPosition()] != null){
                    mVideoFragments[tab.getPosition()].playVideo();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Pauses the video on the page being left, so only the selected page plays.
                if (mVideoFragments[tab.getPosition()] != null){
                    mVideoFragments[tab.getPosition()].pauseVideo();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(ARG_SELECTED_TAB_INDEX, mCurrentSelectedTabIndex);
        super.onSaveInstanceState(outState);
    }

    public int getSelectedTabIndex() {
        return mCurrentSelectedTabIndex;
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    //endregion

    //region Private inner classes
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the slot as it is, with no page created here.
            VideoFragment fragment = mVideoFragments[position];
            return fragment;
        }

        @Override
        public int getCount() {
            return VIDEOS_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Every title is empty, so the tabs show no text.
            return "";
        }
    }
    //endregion
}
