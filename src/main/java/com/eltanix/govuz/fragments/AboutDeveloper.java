/*
 * Shows the about_developer string in a TextView built in code, with no layout file.
 */
package com.eltanix.govuz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltanix.govuz.R;

public class AboutDeveloper extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		TextView tv = new TextView(getActivity());
		// Converts 20 dp to pixels, rounding to the nearest pixel: at density 1.5, 20 × 1.5 + 0.5
		// = 30.5, which is cast to 30.
		int dpAsPixels = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
		tv.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
		tv.setText(R.string.about_developer);
		return tv;
	}
}
