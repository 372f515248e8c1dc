/*
 * Shows the business section as thirteen swipeable pages under a tab strip. Each page is built by
 * PageFragmentForBusiness from its index and titled from the business string array.
 * FragmentStatePagerAdapter creates pages on demand and may destroy and recreate distant ones, so
 * getItem must return a new page for any position from 0 to 12.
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
import com.eltanix.govuz.fragments.pagefragments.PageFragmentForBusiness;

public class ForBusiness extends Fragment {

	private ViewPager pager;
	/**
	 * getPageTitle indexes the business array directly by position, so that array needs at least
	 * this many entries.
	 */
	private int PAGE_COUNT = 13;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.symbols, null);

		pager = (ViewPager) v.findViewById(R.id.pagerSymbols);

		// Built on this fragment's own manager, so the pages leave with it when another section
		// replaces it.
		BusinessFragmentAdapter adapter = new BusinessFragmentAdapter(getChildFragmentManager());

		PagerTabStrip tab = (PagerTabStrip) v.findViewById(R.id.pagerTabStripSymbols);
		// Sets the colour of the strip's underline for the current tab from RGB components.
		tab.setTabIndicatorColor(Color.rgb(103, 184, 237));
		
		pager.setAdapter(adapter);

		return v;
	}

	//////////////////////////////////////// ViewPager adapter class ////////////////////////////////////////////////
	
	private class BusinessFragmentAdapter extends FragmentStatePagerAdapter {

		public BusinessFragmentAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			
			// Called only when the adapter has no live page for this position, including after a
			// distant page was destroyed.
			return PageFragmentForBusiness.getInstance(position);
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// Read from resources on each call rather than cached.
			String[] arr = getResources().getStringArray(R.array.business);

			return arr[position];
		}

	}

}
