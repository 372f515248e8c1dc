/*
 * Shows news in a swipeable pager of eight pages under a tab strip, each page being a
 * PageFragmentNews built for its index and titled from the news string array.
 */
package com.eltanix.govuz.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltanix.govuz.R;
import com.eltanix.govuz.fragments.pagefragments.PageFragmentNews;

public class NewsToday extends Fragment {

	private int PAGE_COUNT = 8; // default value
	private ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.news, null);
		pager = (ViewPager) v.findViewById(R.id.pagerNews);
		// The child fragment manager keeps the page fragments nested under this fragment rather
		// than under the activity.
		NewsFragmentAdapter adapter = new NewsFragmentAdapter(
				getChildFragmentManager());
		PagerTabStrip tab = (PagerTabStrip) v.findViewById(R.id.pagerTabStrip);
		tab.setTabIndicatorColor(Color.rgb(103, 184, 237));
		pager.setAdapter(adapter);
		return v;
	}

	private class NewsFragmentAdapter extends FragmentStatePagerAdapter {

		public NewsFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int id) {
			return PageFragmentNews.getInstance(id);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// Titles are looked up by position, so the news array needs at least PAGE_COUNT
			// entries; position 0 takes the first string.
			String[] arr = getResources().getStringArray(R.array.news);
			return arr[position];
		}

	}

}
