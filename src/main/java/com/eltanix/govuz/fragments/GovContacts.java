/*
 * Shows the government contacts section as thirteen swipeable pages under a tab strip, with its
 * own gov_contacts layout. PageFragmentGovContacts builds each page from its index, and the
 * gov_contacts string array provides the titles by position. The adapter is attached before the
 * strip is styled; the strip takes its titles from the pager's adapter. FragmentStatePagerAdapter
 * may rebuild pages out of view, and each creation is logged.
 */
package com.eltanix.govuz.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.eltanix.govuz.R;
import com.eltanix.govuz.fragments.pagefragments.PageFragmentGovContacts;

public class GovContacts extends Fragment {

	private ViewPager pager;
	/**
	 * The gov_contacts array must have at least thirteen entries, because getPageTitle indexes it
	 * directly.
	 */
	private int PAGE_COUNT = 13;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.gov_contacts, null);

		pager = (ViewPager) v.findViewById(R.id.pagerGovContacts);

		// Built on this fragment's own manager, so the pages leave with it when another section
		// replaces it.
		GovContactsFragmentAdapter adapter = new GovContactsFragmentAdapter(
				getChildFragmentManager());
		pager.setAdapter(adapter);

		PagerTabStrip tab = (PagerTabStrip) v
				.findViewById(R.id.pagerTabStripGovContacts);
		// Indicator colour given as red, green and blue components.
		tab.setTabIndicatorColor(Color.rgb(103, 184, 237));


		return v;
	}

	// ////////////////////////////////////// ViewPager adapter class
	// ////////////////////////////////////////////////

	private class GovContactsFragmentAdapter extends FragmentStatePagerAdapter {

		public GovContactsFragmentAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {

			// Logs each page the adapter builds under the "myLogs" tag, so rebuilt off-screen
			// pages show up as repeated positions.
			Log.d("myLogs", "PageFragmentGovContacts adapter " + position);
			return PageFragmentGovContacts.getInstance(position);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			String[] arr = getResources().getStringArray(R.array.gov_contacts);

			return arr[position];
		}

	}

}
