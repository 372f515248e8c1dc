/*
 * Loads a news list for a fragment, where id 0 is today's events read as JSON and ids 1 to 7 are
 * category feeds read as XML. loadInBackground refreshes the section through saveTodayNews or
 * saveOtherSection only when isUpdated finds no date equal to today for this id and locale. Each
 * refresh writes into the shared DB object and calls setUpdated when it got at least one item. The
 * list is then rebuilt from that section's rows, so the stored data is returned even when the
 * refresh fails.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.NewsWrapper;
import com.eltanix.govuz.util.NewsJsonLoader;
import com.eltanix.govuz.util.NewsXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class is used to load data asynch
 */
public class TodayNewsFragmentLoader extends
		AsyncTaskLoader<ArrayList<NewsWrapper>> {

	private Context context;
	/**
	 * Replaced by a new list on every load, so a delivered result is never changed afterwards.
	 */
	private ArrayList<NewsWrapper> list;

	/**
	 * Section number: 0 selects today's events, 1 to 7 the category feeds in getUrl.
	 */
	private int id;

	public TodayNewsFragmentLoader(Context context, int id) {
		super(context);
		this.context = context;
		this.id = id;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Every start forces a load; the daily check in loadInBackground decides whether it
		// fetches anything.
		forceLoad();
	}

	@Override
	public ArrayList<NewsWrapper> loadInBackground() {
		// Exceptions thrown by either refresh method are printed here, and reading the stored rows
		// still goes ahead.
		try {
			if (!isUpdated()) {
				switch (id) {
				case 0:
					saveTodayNews();
					break;
				default:
					saveOtherSection(id);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		NewsWrapper nw;
		Cursor c;

		// The two branches read different tables with different column sets: today's news uses
		// "id" and has no image, the categories use "_id" and also read "image".
		switch (id) {
		case 0:
			DB db = API.getInstance(context);
			synchronized (db) {
				db.open();
				list = new ArrayList<NewsWrapper>();

				c = db.getTodayNews();
				if (c.moveToFirst()) {
					do {
						nw = new NewsWrapper();
						nw.setTitle(c.getString(c.getColumnIndex("title")));
						nw.setId(c.getInt(c.getColumnIndex("id")));
						nw.setSource(c.getString(c.getColumnIndex("source")));
						nw.setContent(c.getString(c.getColumnIndex("content")));
						nw.setDay(c.getString(c.getColumnIndex("date")));

						list.add(nw);
					} while (c.moveToNext());
				}

				c.close();
				db.close();
			}
			break;

		default:
			DB dbRest = API.getInstance(context);
			synchronized (dbRest) {
				dbRest.open();
				list = new ArrayList<NewsWrapper>();

				// Rows are read by section number, so each category keeps its own rows in the
				// shared table.
				c = dbRest.getRestNews(id);
				if (c.moveToFirst()) {
					do {
						nw = new NewsWrapper();
						nw.setTitle(c.getString(c.getColumnIndex("title")));
						nw.setId(c.getInt(c.getColumnIndex("_id")));
						nw.setSource(c.getString(c.getColumnIndex("source")));
						nw.setContent(c.getString(c.getColumnIndex("content")));
						nw.setDay(c.getString(c.getColumnIndex("date")));
						nw.setImage(c.getString(c.getColumnIndex("image")));

						list.add(nw);
					} while (c.moveToNext());
				}

				c.close();
				dbRest.close();
			}
			break;
		}
		return list;
	}

	private void saveOtherSection(int i) {
		NewsXMLLoader xmlLoader = new NewsXMLLoader();
		// Parses the category feed, for example id 3 in locale ru uses documents_ru.xml.
		ArrayList<NewsWrapper> list = xmlLoader.getNewsList(getUrl(i));

		DB db = API.getInstance(context);
		synchronized (db) {
			db.open();

			// Rows are added to the section without clearing it first, and an empty list writes
			// nothing.
			for (int j = 0; j < list.size(); j++) {
				db.addRecToRestNews(list.get(j), i);
			}

			db.close();
		}
		// Only a non-empty download marks the day, so an empty feed is tried again on the next
		// load.
		if (list.size() > 0)
			setUpdated();
	}

	private void saveTodayNews() {
		JSONArray jArray;
		try {
			// The URL carries today's formatted date, so the server is asked only for the current
			// day's events.
			jArray = NewsJsonLoader.getJSONfromURL(getUrl(0));

			// An empty array leaves the table and the day mark untouched; a JSONException while
			// reading an element is printed here and also skips setUpdated.
			if (jArray.length() > 0) {
				DB db = API.getInstance(context);
				synchronized (db) {
					db.open();

					// Today's table is emptied before inserting, so it holds only the latest day's
					// download.
					db.clearNewsTable();

					for (int i = 0; i < jArray.length(); i++) {
						db.addRecTodayNews(jArray.getJSONObject(i), id);
					}

					db.close();

				}
				if (jArray.length() > 0)
					setUpdated();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public boolean isUpdated() {
		boolean result = false;
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		// The key combines id and locale, for example "itemLastUpdateDay3_ru" for section 3 in ru,
		// so each section and language refreshes once a day on its own.
		String savedDate = shp.getString("itemLastUpdateDay" + id +"_" + Util.getLocal(context), "01.11.2012");
		if (savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis())))
			result = true;
		return result;
	}

	public void setUpdated() {
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("itemLastUpdateDay" + id +"_" + Util.getLocal(context),
				Util.formatDate(System.currentTimeMillis())).commit();
	}

	private String getUrl(int num) {
		String result = null;
		String local = Util.getLocal(context);
		// Each known section has a ru feed and a uz feed chosen by locale; a number outside 0 to 7
		// returns null.
		switch (num) {
		case 0:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/n_events_ru.php?date="
						+ Util.formatDate(System.currentTimeMillis());
			} else {
				result = "http://portal.example/api/n_events_uz.php?date="
						+ Util.formatDate(System.currentTimeMillis());
			}
			break;
		case 1:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/politics_ru.xml";
			} else {
				result = "http://portal.example/api/xml/politics_uz.xml";
			}
			break;
		case 2:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/economics_ru.xml";
			} else {
				result = "http://portal.example/api/xml/economics_uz.xml";
			}
			break;
		case 3:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/documents_ru.xml";
			} else {
				result = "http://portal.example/api/xml/documents_uz.xml";
			}
			break;
		case 4:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/society_ru.xml";
			} else {
				result = "http://portal.example/api/xml/society_uz.xml";
			}
			break;
		case 5:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/sport_ru.xml";
			} else {
				result = "http://portal.example/api/xml/sport_uz.xml";
			}
			break;
		case 6:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/technology_ru.xml";
			} else {
				result = "http://portal.example/api/xml/technology_uz.xml";
			}
			break;
		case 7:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/culture_ru.xml";
			} else {
				result = "http://portal.example/api/xml/culture_uz.xml";
			}
			break;
		default:
			break;
		}
		return result;
	}
}
