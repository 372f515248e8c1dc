/*
 * Shows the government authorities section as seven swipeable pages with a tab strip. The first
 * six positions use one page class and the last uses another, while the authorities string array
 * gives every tab title by position. FragmentStatePagerAdapter may destroy off-screen pages and
 * call getItem again, so the position-to-class choice must give the same kind of page each time.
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
import com.eltanix.govuz.fragments.pagefragments.PageFragmentGovAuthorities;
import com.eltanix.govuz.fragments.pagefragments.PageFragmentGovAuthoritiesTill6;

public class GovAuthorities extends Fragment {

	private ViewPager pager;
	/**
	 * Positions 0 to 5 and 6 together make seven; adding a page means updating both this count and
	 * the switch in getItem.
	 */
	private int PAGE_COUNT = 7;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.symbols, null);

		pager = (ViewPager) v.findViewById(R.id.pagerSymbols);

		// Built on this fragment's own manager, so the pages leave with it when another section
		// replaces it.
		GovAuthoritiesFragmentAdapter adapter = new GovAuthoritiesFragmentAdapter(getChildFragmentManager());

		PagerTabStrip tab = (PagerTabStrip) v.findViewById(R.id.pagerTabStripSymbols);
		// Indicator colour given as red, green and blue components.
		tab.setTabIndicatorColor(Color.rgb(103, 184, 237));
		
		pager.setAdapter(adapter);

		return v;
	}

//////////////////////////////////////// ViewPager adapter class ////////////////////////////////////////////////
	
	private class GovAuthoritiesFragmentAdapter extends FragmentStatePagerAdapter {

		public GovAuthoritiesFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {

			Fragment f;

			// Only position 6 takes the first branch; 0 through 5, for example 2, fall to default
			// and get PageFragmentGovAuthoritiesTill6.getInstance(2).
			switch (position) {

			case 6:
				f = PageFragmentGovAuthorities.getInstance(position);
				break;

			default:
				f = PageFragmentGovAuthoritiesTill6.getInstance(position);
			}

			return f;
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {

			// The authorities array must hold at least seven titles, since it is indexed directly
			// by position.
			String[] arr = getResources().getStringArray(R.array.authorities);

			return arr[position];
		}

	}

}
