/*
 * Lists the documents of one register section, whose id arrives as the sectionsId extra. Items are
 * read from the database and shown as expandable cards that fade in, and each card's title opens
 * to reveal its files. Tapping a file opens DownloaderActivity with that file's title, url and
 * date. A custom action bar shows the title extra and a home image that finishes the activity, and
 * stored display preferences are reapplied on each resume.
 */
package com.eltanix.govuz.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockListActivity;
import com.eltanix.govuz.R;
import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.docs.File;
import com.eltanix.govuz.db.wrappers.docs.Item;
import com.eltanix.govuz.util.Util;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;
import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

import java.util.ArrayList;
import java.util.List;

public class RegisterDocsActivity extends SherlockListActivity {
	private ListView lv;
	private String id;
	private String titleText;
	private TextView title;

	@SuppressWarnings("unchecked")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lv = getListView();
		lv.setBackgroundResource(R.drawable.repeatable_background);
		// A transparent cache hint and an empty selector keep the tiled background visible while
		// scrolling and show no highlight on touch.
		lv.setCacheColorHint(0);
		lv.setSelector(new StateListDrawable());
		id = getIntent().getStringExtra("sectionsId");
		// The database is read synchronously on the main thread before the list is shown.
		ArrayList<Item> data = getList(id);
		MyExpandableListItemAdapter expAdapter = new MyExpandableListItemAdapter(
				this, data);
		AlphaInAnimationAdapter alphaInAnimationAdapter = new AlphaInAnimationAdapter(
				expAdapter);
		// The fade-in wrapper is told which list it animates, then installed in place of the plain
		// adapter.
		alphaInAnimationAdapter.setAbsListView(lv);
		lv.setAdapter(alphaInAnimationAdapter);
		titleText = getIntent().getStringExtra("title");
		// prepareActionBar assigns the title view that changeTitle writes to, so the order
		// matters.
		prepareActionBar();
		changeTitle(titleText);

	}

	/**
	 * Holds the lock on the shared DB instance from API.getInstance for the whole open, query and
	 * close, so other code locking the same object cannot close it mid-query.
	 */
	public ArrayList<Item> getList(String id) {
		ArrayList<Item> list;
		DB dbRest = API.getInstance(this);
		synchronized (dbRest) {
			dbRest.open();
			list = dbRest.getRegisterDocsItem(id);
			dbRest.close();
		}
		return list;
	}

	private void prepareActionBar() {
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View v = getLayoutInflater().inflate(R.layout.custom_actionbar_back,
				null);
		ImageView imageViewHome = (ImageView) v
				.findViewById(R.id.imageViewHomeButton);
		title = (TextView) v.findViewById(R.id.textVievCustomTitle);
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		getSupportActionBar().setCustomView(v,
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	void changeTitle(String s) {
		title.setText(s);
	}

	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The home item closes this screen as well.
		case android.R.id.home:
			finish();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		// Display preferences are reapplied on every resume, both off unless stored.
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean backLight = shp.getBoolean("backlight", false);
		boolean fullScreen = shp.getBoolean("fullscreen", false);
		Util.toggleFullscreen(this, fullScreen);
		Util.toggleBackLight(this, backLight);
		super.onResume();
	}

	/**
	 * Each row is a card whose title part comes from getTitleView and whose hidden content part,
	 * built by getContentView, holds one clickable row per file; list keeps the same items passed
	 * to the superclass.
	 */
	static class MyExpandableListItemAdapter extends
			ExpandableListItemAdapter<Item> {
		Context mContext;
		List<Item> list;

		/**
		 * Private, so only the enclosing activity creates it; the card layout and its parent and
		 * content ids are fixed here.
		 */
		private MyExpandableListItemAdapter(Context context, List<Item> items) {
			super(context, R.layout.activity_expandablelistitem_card,
					R.id.activity_expandablelistitem_card_parent,
					R.id.activity_expandablelistitem_card_content, items);
			mContext = context;
			list = items;
		}

		@Override
		public View getTitleView(int position, View convertView,
				ViewGroup parent) {
			// A recycled view is reused as is; only a null convertView gets a fresh TextView.
			TextView tv = (TextView) convertView;
			if (tv == null) {
				tv = new TextView(mContext);
			}
			tv.setText(list.get(position).getTitle());
			return tv;
		}

		@Override
		public View getContentView(int position, View convertView,
				ViewGroup parent) {
			LayoutInflater lInflater = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			LinearLayout detail = (LinearLayout) convertView;
			if (detail == null) {
				detail = (LinearLayout) lInflater.inflate(
						R.layout.linear_layout, null);
			}
			// A recycled view still holds the file rows of the item it showed before.
			detail.removeAllViews();
			Item item = list.get(position);
			ArrayList<File> files = item.getList();

			for (int i = 0; i < files.size(); i++) {
				// Final so the click listener below can capture this file.
				final File f = files.get(i);
				LinearLayout ll = (LinearLayout) lInflater.inflate(
						R.layout.register_docs, null, false);
				TextView text = (TextView) ll.findViewById(R.id.textViewItem);
				text.setText(f.getTitle());
				ll.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						// The extra names match what DownloaderActivity reads.
						mContext.startActivity(new Intent(mContext,
								DownloaderActivity.class).putExtra("title",
								f.getTitle()).putExtra("url", f.getUrl())
								.putExtra("date", f.getDate()));
					}
				});
				// The type is the text after the first dot of the file's last path segment. Only mp3
				// and doc get an icon; other types, and a segment without a dot, show the title alone.
				Uri uri = Uri.parse(f.getUrl());
				String last = uri.getLastPathSegment();
				String[] pieces = last == null ? new String[0] : last.split("\\.");
				String typeOfFile = pieces.length > 1 ? pieces[1] : "";
				if (typeOfFile.equalsIgnoreCase("mp3")) {
					text.setCompoundDrawablesWithIntrinsicBounds(
							R.drawable.audio, 0, 0, 0);
				}
				else if (typeOfFile.equalsIgnoreCase("doc")) {
					text.setCompoundDrawablesWithIntrinsicBounds(R.drawable.doc,
							0, 0, 0);
				}
				detail.addView(ll);
			}
			return detail;
		}
	}
}
