/*
 * Background loader that returns the stored "about" text for the current locale. Before reading
 * the database it refreshes the text from the network at most once a day for that locale. A date
 * string in default SharedPreferences, keyed by locale, marks the last successful refresh.
 * saveSection replaces the table content and then records today. Any failure in the check or
 * refresh is printed, and the previously stored text is read anyway.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.util.AboutXMLLoader;
import com.eltanix.govuz.util.Util;

public class AboutFragmentLoader extends AsyncTaskLoader<String> {
	
	private Context context;
	
	public AboutFragmentLoader(Context context) {
		super(context);
		this.context = context;
	}
	
	@Override
	public String loadInBackground() {
		try {
			if(!isUpdated()) {
				saveSection();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		DB db = API.getInstance(context);
		
		// Open, read and close run under the DB object's lock, so they cannot interleave with
		// saveSection or other code locking the same instance.
		synchronized (db) {
			
			db.open();
			String content = db.getAbout();
			db.close();
			
			return content;
		}
		
	}
	
	private void saveSection() {
		
		AboutXMLLoader xmlLoader = new AboutXMLLoader();
		String content = xmlLoader.getAboutData(getUrl());
		
		if(content != null) {
			DB db = API.getInstance(context);
			
			synchronized (db) {
				
				db.open();
				// Clearing before adding leaves a single record. The date is recorded only after
				// this write completes.
				db.clearAboutTable();
				db.addRecToAbout(content);
				db.close();
			}
			setUpdated();
		}
	}

	public boolean isUpdated() {

		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);

		// The locale is part of the key, so each language has its own refresh day. A missing key
		// yields a fixed default string instead.
		String savedDate = shp.getString("aboutLastUpdateDay_"
				+ Util.getLocal(context), "01.11.2012");

		if (savedDate.equalsIgnoreCase(Util.formatDate(System
				.currentTimeMillis())))
			return true;

		return false;
	}

	public void setUpdated() {

		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(context);

		shp.edit()
				.putString("aboutLastUpdateDay_" + Util.getLocal(context),
						Util.formatDate(System.currentTimeMillis())).commit();

	}
	
	private String getUrl() {
		
		String result;
		
		if(Util.getLocal(context).equalsIgnoreCase("ru")) {
			result = "http://gov.uz/api/xml/n_about_ru.xml";
		}
		else {
			result = "http://gov.uz/api/xml/n_about_uz.xml";
		}
		return result;
	}
	
	
	 
	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// forceLoad on every start means loadInBackground runs each time, and only the date check
		// keeps it from downloading again.
		forceLoad();
	}
	
	

}
