/*
 * Loads the PDD register list for a fragment off the main thread and refreshes it from a
 * locale-specific XML feed at most once per day per locale. loadInBackground first asks isUpdated
 * whether today's formatted date is stored under a locale-keyed preference. If it is not,
 * saveGovContacts fetches the feed, replaces the table rows and records the date through
 * setUpdated. The rows are then read back from the database, so a failed or empty fetch still
 * returns whatever was stored before.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.TitleContent;
import com.eltanix.govuz.util.RegisterPDDXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

/**
 * This class is used to load data asynch
 */
public class RegisterFragmentLoaderPDD extends AsyncTaskLoader<ArrayList<TitleContent>> {

	private Context context;
	
	public RegisterFragmentLoaderPDD(Context context) {
		super(context);
		this.context = context;
	}

	
	@Override
	public ArrayList<TitleContent> loadInBackground() {
		try {
			if (!isUpdated()) saveGovContacts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<TitleContent> list = new ArrayList<TitleContent>();
		
		DB dbRest = API.getInstance(context);
		// Locking the object from API.getInstance serializes this open/query/close with any other
		// block that locks the same object, including the write in saveGovContacts.
		synchronized (dbRest) {
			dbRest.open();
			list = dbRest.getRegisterPDD();
			dbRest.close();
		}

		return list;
	}
	
	private void saveGovContacts(){
		RegisterPDDXMLLoader xmlLoader = new RegisterPDDXMLLoader();
		ArrayList<TitleContent> list = xmlLoader.getPDD(getUrl());	
		// An empty feed keeps the old rows and leaves the day unmarked, so the next load tries the
		// fetch again.
		if (list.size() > 0){
			DB db = API.getInstance(context);
			synchronized (db) {		
				db.open();
				
				// Clearing before inserting makes the table hold exactly the latest feed instead
				// of adding it on top of older rows.
				db.clearRegisterPDD();
				for (int i = 0; i < list.size(); i++) {
					db.addRecToRegisterPDD(list.get(i));
				}
				
				db.close();
			}
			// The date is saved only after every row is inserted; an exception during the insert
			// skips this line, so the day stays unmarked.
			setUpdated();
		}
	}
	
	public boolean isUpdated(){
		boolean result = false;
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		// The key ends with the locale, so each language keeps its own daily date; a key that was
		// never written yields the fixed default instead of null.
		String savedDate = shp.getString("registerPDD_" + Util.getLocal(context), "01.11.2012");
		if (savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) result = true;
		return result;
	}
	
	public void setUpdated(){
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("registerPDD_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	
	private String getUrl(){
		String result = null;
		String local = Util.getLocal(context);
		// Any locale other than ru, compared without regard to case, gets the uz feed.
		if (local.equalsIgnoreCase("ru")){
			result = "http://portal.example/api/xml/reestrpdd_ru.xml";
		} else {
			result = "http://portal.example/api/xml/reestrpdd_uz.xml";
		}
		return result;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Each start forces a new background load rather than reusing a delivered result; the
		// daily date check keeps that from fetching the feed every time.
		forceLoad();
	}
}
