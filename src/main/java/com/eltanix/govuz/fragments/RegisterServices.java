/*
 * Shows three registration pages in a swipeable pager under a tab strip: PageFragmentRegisterDocs,
 * PageFragmentGovRegister and PageFragmentRegisterPDD, in that order. Each page fragment comes
 * from its class's getInstance, and tab titles are read from the register string array by
 * position.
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
import com.eltanix.govuz.fragments.pagefragments.PageFragmentGovRegister;
import com.eltanix.govuz.fragments.pagefragments.PageFragmentRegisterDocs;
import com.eltanix.govuz.fragments.pagefragments.PageFragmentRegisterPDD;

public class RegisterServices extends Fragment {

	/**
	 * Must match the cases handled in getItem, which cover positions 0 to 2, and the length of the
	 * register title array.
	 */
	private int PAGE_COUNT = 3; // default value
	private ViewPager pager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.gov_contacts, null);
		pager = (ViewPager) v.findViewById(R.id.pagerGovContacts);
		RegisterFragmentAdapter adapter = new RegisterFragmentAdapter(
				getChildFragmentManager());
		pager.setAdapter(adapter);
		PagerTabStrip tab = (PagerTabStrip) v
				.findViewById(R.id.pagerTabStripGovContacts);
		tab.setTabIndicatorColor(Color.rgb(103, 184, 237));
		return v;
	}

	private class RegisterFragmentAdapter extends FragmentStatePagerAdapter {

		public RegisterFragmentAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int id) {
			Fragment f = null;
			// Each call asks getInstance for a page; with FragmentStatePagerAdapter this runs
			// again whenever a page that was dropped off-screen comes back into view.
			switch (id) {
			case 0:
				f = PageFragmentRegisterDocs.getInstance();
				break;
			case 1:
				f = PageFragmentGovRegister.getInstance();
				break;
			case 2:
				f = PageFragmentRegisterPDD.getInstance();
				break;

			default:
				break;
			}
			return f;
		}

		@Override
		public int getCount() {
			return PAGE_COUNT;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			String[] arr = getResources().getStringArray(R.array.register);
			return arr[position];
		}

	}
}
