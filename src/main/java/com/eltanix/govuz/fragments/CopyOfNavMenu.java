/*
 * Builds the side menu list from the menuItems string array and pairs each label with an icon by
 * position; the first row starts checked. A tap plays a scale animation on that row's icon and,
 * once it ends, asks the hosting MainActivity to switch to that position's content. On older
 * platform versions the switch happens at once, with no animation. Only the list position is
 * passed on, so the label order, the icon order and the activity's handling of positions must
 * agree.
 */
package com.eltanix.govuz.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.db.wrappers.NavMenuWrapper;
import com.eltanix.govuz.fragments.adapters.NavMenuAdapter;

import java.util.ArrayList;

/**
 * 
 * NavMenu Fragment in MainActivity class
 *
 */

public class CopyOfNavMenu extends Fragment implements AdapterView.OnItemClickListener{

	private ListView lw;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.menu, null);

		lw = (ListView) v.findViewById(R.id.menuListView);

		String[] array = getResources().getStringArray(
				R.array.menuItems);

		ArrayList<NavMenuWrapper> ll = new ArrayList<NavMenuWrapper>();
		fillList(array, ll);

		NavMenuAdapter adapter = new NavMenuAdapter(getActivity(), ll);
		lw.setAdapter(adapter);
		// Single-choice mode lets the list keep one row marked; row 0 is marked before any tap.
		lw.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		lw.setItemChecked(0, true);

		lw.setOnItemClickListener(this);

		return v;
	}

	/**
	 * Appends one NavMenuWrapper per label and takes the icon at the same index, so label 3 gets
	 * menu_register. The label array may not have more entries than the sixteen icons.
	 */
	private void fillList(String[] array,ArrayList<NavMenuWrapper> ll) {

		int[] imgs = { R.drawable.menu_news, R.drawable.menu_goverment,
				R.drawable.menu_gov_contacts, R.drawable.menu_register,
				R.drawable.menu_tel_trust, R.drawable.menu_citizen,
				R.drawable.menu_businness, R.drawable.menu_foriegn_citizen,
				R.drawable.menu_symbols, R.drawable.menu_photo,
				R.drawable.menu_video, R.drawable.menu_about,
				R.drawable.menu_social, R.drawable.menu_feed_back,
				R.drawable.menu_developer, R.drawable.menu_settings };

		for (int i = 0; i < array.length; i++) {
			NavMenuWrapper nmw = new NavMenuWrapper();

			nmw.setImg(imgs[i]);
			nmw.setText(array[i]);

			ll.add(nmw);

		}
	}

	/**
	 * position is final so the animation listener can still pass it on after the animation ends.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position,
			long id) {
		// Only the tapped row's icon is animated, not the whole row.
		ImageView iv = (ImageView) view.findViewById(R.id.navMenuItemImageView);

		Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.namv_menu_scale);
		// The switch waits for onAnimationEnd, so the scale effect finishes before the content
		// changes.
		anim.setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {}
			
			@Override
			public void onAnimationRepeat(Animation animation) {}
			
			@Override
			public void onAnimationEnd(Animation animation) {	
				((MainActivity) getActivity()).switchContent(position);
			}
		});
		
		// API 12 and above animate first; on API 11 or below, for example 10, switchContent runs
		// immediately.
		if(Build.VERSION.SDK_INT > 11){
			iv.startAnimation(anim);
		}else{
			((MainActivity) getActivity()).switchContent(position);
		}
		
	}

}
