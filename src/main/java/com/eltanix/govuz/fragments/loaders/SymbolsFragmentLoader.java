/*
 * Loads one national-symbol section, selected by id, into a single wrapper for a fragment,
 * refreshing it from a locale-specific XML feed at most once per day. loadInBackground calls
 * saveOtherSection when isUpdated finds no date matching today under the key for this id and
 * locale. saveOtherSection picks a parser by id, replaces that section's stored record and marks
 * the day. The wrapper is then filled from the section's database rows, so a failed refresh still
 * returns the older content.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.SymbolsWrapper;
import com.eltanix.govuz.util.SymbolsXMLLoader;
import com.eltanix.govuz.util.Util;

/**
 * This class is used to load data asynch
 */
public class SymbolsFragmentLoader extends AsyncTaskLoader<SymbolsWrapper> {

	private Context context;

	/**
	 * Section selector: 0, 1 and 2 have feed URLs in getUrl, and 2 is parsed with getAnthem
	 * instead of getSymbolsList.
	 */
	private int id;

	public SymbolsFragmentLoader(Context context, int id) {
		super(context);
		this.context = context;
		this.id = id;
	}

	@Override
	public SymbolsWrapper loadInBackground() {
		try {
			// Exceptions from the refresh are printed only, and the database is read anyway.
			if (!isUpdated())
				saveOtherSection(id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DB db = API.getInstance(context);

		// Stays with unset fields when the cursor has no rows.
		SymbolsWrapper sw = new SymbolsWrapper();
		synchronized (db) {
			db.open();
			Cursor c = db.getSymbols(id);
			// Every row overwrites the same four fields, so with several rows the wrapper ends up
			// holding the values of the last one.
			if (c.moveToFirst()) {
				do {
					sw.setText(c.getString(c.getColumnIndex("text")));
					sw.setImg(c.getString(c.getColumnIndex("image_url")));
					sw.setInternalLinkTitle(c.getString(c.getColumnIndex("internal_link_title")));
					sw.setInternalLinkUrl(c.getString(c.getColumnIndex("internal_link_url")));
				} while (c.moveToNext());
			}
			c.close();
			db.close();
		}
		return sw;
	}

	private void saveOtherSection(int i) {
		SymbolsXMLLoader xmlLoader = new SymbolsXMLLoader();
		SymbolsWrapper symbol = null;

		switch (i) {
		// Section 2 needs its own parser method; ids 0, 1 and any other value use the general
		// symbols parser.
		case 2:
			symbol = xmlLoader.getAnthem(getUrl(i));
			break;
		default:
			symbol = xmlLoader.getSymbolsList(getUrl(i));
			break;
		}

		// Only a null result skips the write; a non-null wrapper replaces the stored section even
		// if its fields are empty.
		if (symbol != null){
			DB db = API.getInstance(context);
			synchronized (db) {
				db.open();

				// Clearing and inserting both take the section number, so refreshing one section
				// leaves the others' rows alone.
				db.clearSymbolsTable(i);

				db.addRecToSymbols(symbol, i);

				db.close();
			}
			setUpdated();
		}
	}

	public boolean isUpdated() {
		boolean result = false;
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		// The key holds both id and locale, so each section in each language has its own daily
		// date, for example "symbolsLastUpdateDay2_ru" for section 2 in ru.
		String savedDate = shp.getString("symbolsLastUpdateDay" 
				+ id + "_" + Util.getLocal(context),
				"01.11.2012");
		if (savedDate
				.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis())))
			result = true;
		return result;
	}

	public void setUpdated() {
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);
		shp.edit()
				.putString("symbolsLastUpdateDay" + id + "_" + Util.getLocal(context),
						Util.formatDate(System.currentTimeMillis())).commit();
	}

	private String getUrl(int num) {
		String result = null;
		String local = Util.getLocal(context);
		// Numbers outside 0 to 2 leave the result null, and the log line below prints that null.
		switch (num) {
		case 0:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/semblem_ru.xml";
			} else {
				result = "http://portal.example/api/xml/semblem_uz.xml";
			}
			break;
		case 1:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/flag_ru.xml";
			} else {
				result = "http://portal.example/api/xml/flag_uz.xml";
			}
			break;
		case 2:
			if (local.equalsIgnoreCase("ru")) {
				result = "http://portal.example/api/xml/anthem_ru.xml";
			} else {
				result = "http://portal.example/api/xml/anthem_uz.xml";
			}
			break;
		default:
			break;
		}
		Log.d("myLogs", "Symbols with URL " + result);
		return result;
	}

}
