/*
 * Provides the social section to a fragment as one wrapper, refreshing it from a per-locale XML
 * feed at most once a day. loadInBackground calls saveSection only when isUpdated finds no stored
 * date equal to today's for the current locale. saveSection parses the feed, swaps the stored
 * record for the new one and marks the day. The wrapper handed back always comes from the database
 * read that follows.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.SocialWrapper;
import com.eltanix.govuz.util.SocialXMLLoader;
import com.eltanix.govuz.util.Util;

/**
 * This class is used to load data asynch
 */
public class SocialFragmentLoader extends AsyncTaskLoader<SocialWrapper> {

	private Context context;

	public SocialFragmentLoader(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public SocialWrapper loadInBackground() {
		try {
			// Any exception from the refresh is printed and ignored, so the read below still runs.
			if (!isUpdated())
				saveSection();
		} catch (Exception e) {
			e.printStackTrace();
		}

		SocialWrapper sWrapper = null;

		DB db = API.getInstance(context);
		synchronized (db) {
			db.open();

			// Whatever getSocial yields is returned as is.
			sWrapper = db.getSocial();

			db.close();
		}

		return sWrapper;
	}

	private void saveSection() {
		SocialXMLLoader xmlLoader = new SocialXMLLoader();
		SocialWrapper social = xmlLoader.getSocialList(getUrl());
		// Like the register loaders, an empty or failed fetch keeps the stored list and leaves
		// the day unmarked.
		if (social.getList().size() == 0)
			return;

		// Reads and writes in this loader lock the same DB object around open and close.
		DB db = API.getInstance(context);
		synchronized (db) {
			db.open();

			// The table is emptied before the single wrapper is written, so only the latest
			// download is kept.
			db.clearSocialTable();
			db.addRecToSocial(social);

			db.close();
		}
		setUpdated();
	}

	public boolean isUpdated() {
		boolean result = false;
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);
		String savedDate = shp.getString(
				"socialLastUpdateDay_" + Util.getLocal(context), "01.11.2012");
		if (savedDate
				.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis())))
			result = true;
		return result;
	}

	public void setUpdated() {
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);
		shp.edit()
				.putString("socialLastUpdateDay_" + Util.getLocal(context),
						Util.formatDate(System.currentTimeMillis())).commit();
	}

	private String getUrl() {
		String result = null;
		String local = Util.getLocal(context);
		// Any locale but ru, ignoring case, takes the uz feed.
		if (local.equalsIgnoreCase("ru")) {
			result = "http://portal.example/api/xml/social_ru.xml";
		} else {
			result = "http://portal.example/api/xml/social_uz.xml";
		}
		return result;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}
}
