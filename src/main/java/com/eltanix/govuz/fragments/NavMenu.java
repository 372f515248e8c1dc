/*
 * Builds a side menu of sixteen tappable rows, keeps just one of them marked selected, and asks
 * the host activity to switch its content to the tapped row's position. onCreateView inflates the
 * layout and hands it to findViews, which registers this fragment as the click listener of each
 * row. A click clears all rows, selects the tapped one and plays a scale animation on its icon.
 * Only when that animation ends does it call MainActivity.switchContent with the number stored in
 * the row's tag.
 */
package com.eltanix.govuz.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.MainActivity;

/**
 * Class handles listener on click event and resets previous selector
 * */
public class NavMenu extends Fragment implements View.OnClickListener {

	/**
	 * Row containers filled by findViews; resetSelectors touches all sixteen, so findViews must
	 * have run before any click arrives.
	 */
	private LinearLayout ll1, ll2, ll3, ll4, ll5, ll6, ll7, ll8, ll9, ll10,
			ll11, ll12, ll13, ll14, ll15, ll16;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.menu1, null);
		findViews(v);
		return v;
	}

	private void findViews(View v) {
		ll1 = (LinearLayout) v.findViewById(R.id.ll1);
		ll1.setOnClickListener(this);
		ll2 = (LinearLayout) v.findViewById(R.id.ll2);
		ll2.setOnClickListener(this);
		ll3 = (LinearLayout) v.findViewById(R.id.ll3);
		ll3.setOnClickListener(this);
		ll4 = (LinearLayout) v.findViewById(R.id.ll4);
		ll4.setOnClickListener(this);
		ll5 = (LinearLayout) v.findViewById(R.id.ll5);
		ll5.setOnClickListener(this);
		ll6 = (LinearLayout) v.findViewById(R.id.ll6);
		ll6.setOnClickListener(this);
		ll7 = (LinearLayout) v.findViewById(R.id.ll7);
		ll7.setOnClickListener(this);
		ll8 = (LinearLayout) v.findViewById(R.id.ll8);
		ll8.setOnClickListener(this);
		ll9 = (LinearLayout) v.findViewById(R.id.ll9);
		ll9.setOnClickListener(this);
		ll10 = (LinearLayout) v.findViewById(R.id.ll10);
		ll10.setOnClickListener(this);
		ll11 = (LinearLayout) v.findViewById(R.id.ll11);
		ll11.setOnClickListener(this);
		ll12 = (LinearLayout) v.findViewById(R.id.ll12);
		ll12.setOnClickListener(this);
		ll13 = (LinearLayout) v.findViewById(R.id.ll13);
		ll13.setOnClickListener(this);
		ll14 = (LinearLayout) v.findViewById(R.id.ll14);
		ll14.setOnClickListener(this);
		ll15 = (LinearLayout) v.findViewById(R.id.ll15);
		ll15.setOnClickListener(this);
		ll16 = (LinearLayout) v.findViewById(R.id.ll16);
		ll16.setOnClickListener(this);
	}

	/**
	 * The position is captured as final so the listener can still pass it on once the animation
	 * ends; the host must be a MainActivity or the cast in onAnimationEnd fails.
	 */
	private void animateAndOpen(ImageView iv, final int position) {
		Animation anim = AnimationUtils.loadAnimation(getActivity(),
				R.anim.namv_menu_scale);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				((MainActivity) getActivity()).switchContent(position);
			}
		});
		iv.startAnimation(anim);
	}

	@Override
	public void onClick(View v) {
		// Clearing every row first and only then selecting the tapped one leaves exactly one row
		// selected; in the reverse order the new choice would be cleared as well.
		resetSelectors();
		v.setSelected(true);
		ImageView iv = (ImageView) v.findViewById(R.id.imageView);
		// Each row's tag must be a String holding an integer, for example "3" opens position 3; a
		// missing or non-numeric tag makes parseInt throw NumberFormatException.
		animateAndOpen(iv, Integer.parseInt((String) v.getTag()));
	}

	private void resetSelectors() {
		ll1.setSelected(false);
		ll2.setSelected(false);
		ll3.setSelected(false);
		ll4.setSelected(false);
		ll5.setSelected(false);
		ll6.setSelected(false);
		ll7.setSelected(false);
		ll8.setSelected(false);
		ll9.setSelected(false);
		ll10.setSelected(false);
		ll11.setSelected(false);
		ll12.setSelected(false);
		ll13.setSelected(false);
		ll14.setSelected(false);
		ll15.setSelected(false);
		ll16.setSelected(false);
	}
}
