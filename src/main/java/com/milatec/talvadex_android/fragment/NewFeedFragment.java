/*
 * Hosts a two-tab pager. The adapter builds the image page at position 0 and the measurement page
 * at position 1, and the tab strip takes its labels from getPageTitle.
 */
package com.milatec.talvadex_android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.milatec.talvadex_android.R;

/**
 * New post screen: one tab for a post with an image, one for a measurement.
 */
public class NewFeedFragment extends Fragment {

	public static NewFeedFragment newInstance() {
		return new NewFeedFragment();
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_new_feed, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed; the
		// other stays started.
		ViewPager pager = view.findViewById(R.id.pager);
		// The pages are children of this fragment, so they go when it is popped.
		pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
			@NonNull
			@Override
			public Fragment getItem(int position) {
				// FragmentPagerAdapter calls this only for a page not yet in the child manager, so
				// each page is built once. Every position other than 0 gives the measurement page.
				return position == 0 ? NewFeedImagesFragment.newInstance() : NewFeedMeasurementsFragment.newInstance();
			}

			@Override
			public int getCount() {
				// This must match the positions getItem and getPageTitle handle.
				return 2;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getString(position == 0 ? R.string.image : R.string.measurement);
			}
		});
		((TabLayout) view.findViewById(R.id.sliding_tabs)).setupWithViewPager(pager);
	}
}
