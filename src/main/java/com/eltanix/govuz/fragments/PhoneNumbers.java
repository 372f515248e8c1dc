/*
 * Loads a list of phone directory entries in the background and shows each one as an expandable
 * card, with the entry's title as its heading and its numbers in the body, each with a dial
 * button. onStart starts the loader through the activity's LoaderManager and forces it to run.
 * onLoadFinished wraps the result in the card adapter and then in an alpha fade-in adapter before
 * handing it to the list. Tapping a number's icon opens the phone dialer with that number filled
 * in.
 */
package com.eltanix.govuz.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.db.wrappers.PhoneNumbersWrapper;
import com.eltanix.govuz.fragments.loaders.PhoneNumbersFragmentLoader;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhoneNumbers extends BaseFragment implements LoaderManager.LoaderCallbacks<ArrayList<PhoneNumbersWrapper>> {
	
	private ListView lv;
	/**
	 * The loader is registered with the activity's LoaderManager, so this id must differ from
	 * those used by other fragments in the same activity.
	 */
	private int PHONE_NUMBER_LOADER_ID = 1500;
	private MyExpandableListItemAdapter expAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = super.onCreateView(inflater, container, savedInstanceState);
		lv = (ListView) v.findViewById(android.R.id.list);
		return v;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// initLoader reuses an existing loader with this id on a later start, and forceLoad makes
		// it fetch again every time the fragment starts.
		getActivity().getSupportLoaderManager()
				.initLoader(PHONE_NUMBER_LOADER_ID, null, this).forceLoad();
	}
	
	@Override
	public Loader<ArrayList<PhoneNumbersWrapper>> onCreateLoader(int id, Bundle args) {
		return new PhoneNumbersFragmentLoader(getActivity());
	}

	@Override
	public void onLoadFinished(Loader<ArrayList<PhoneNumbersWrapper>> loader,
			ArrayList<PhoneNumbersWrapper> data) {
		// data is not checked and goes to the adapter as it arrives. A result that comes after
		// this section was left is dropped.
		if(loader != null && isAdded()) {
			expAdapter = new MyExpandableListItemAdapter(getActivity(), data);
			AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
					expAdapter);
			// The fade-in adapter needs the list view so it can animate rows as they first appear.
			alphaInAnimationAdapter.setAbsListView(lv);
			setListAdapter(alphaInAnimationAdapter);
			setPosition();
		}
	}

	@Override
	public void onLoaderReset(Loader<ArrayList<PhoneNumbersWrapper>> loader) {
		
	}
	
	//Expandable card adapter: title row plus dialable phone numbers
	static class MyExpandableListItemAdapter extends
			ExpandableListItemAdapter<PhoneNumbersWrapper> {

		Context mContext;
		List<PhoneNumbersWrapper> list;

		/**
		 * Keeps the same item list given to the base adapter, so the title and content views index
		 * it by the same position.
		 */
		private MyExpandableListItemAdapter(Context context,
				List<PhoneNumbersWrapper> items) {
			super(context, R.layout.activity_expandablelistitem_card,
					R.id.activity_expandablelistitem_card_parent,
					R.id.activity_expandablelistitem_card_content, items);
			mContext = context;
			list = items;
		}

		@Override
		public View getTitleView(int position, View convertView, ViewGroup parent) {

			final TextView textView;
			// A recycled title view is reused as a TextView, and only its text changes.
			if (convertView == null)
				textView = new TextView(mContext);
			else
				textView = (TextView) convertView;

			textView.setText(list.get(position).getTitle());
			return textView;
		}

		@Override
		public View getContentView(int position, View convertView,
				ViewGroup parent) {
			final LayoutInflater lInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout listView;
			if (convertView == null)
				listView = (LinearLayout) lInflater.inflate(
						R.layout.linear_layout, null);
			else
				listView = (LinearLayout) convertView;
			// A recycled view still holds the number rows of the card it showed before.
			listView.removeAllViews();
			// One row is inflated per number, so an entry with an empty number list yields an
			// empty card body.
			ArrayList<String> item = list.get(position).getNumbers();
			for (final String s : item) {
				LinearLayout ll = (LinearLayout) lInflater.inflate(
						R.layout.phone_number_items, null, false);
				TextView text = (TextView) ll
						.findViewById(R.id.textViewExpanTitlePhoneNumbers);
				ImageView img = (ImageView) ll
						.findViewById(R.id.imageViewPhoneCallExpandableList);
				img.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// ACTION_DIAL with a tel: URI opens the dialer with the number prefilled
						// instead of placing the call; for example the string 123 becomes tel:123.
						mContext.startActivity((new Intent(
								Intent.ACTION_DIAL).setData(Uri.parse("tel:"
								+ s))));
					}
				});
				text.setText(s);
				listView.addView(ll);
			}
			return listView;
		}
	}
}
