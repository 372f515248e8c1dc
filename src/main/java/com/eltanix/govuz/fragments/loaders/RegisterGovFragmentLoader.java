/*
 * Supplies the government register list to a fragment from a background thread, refreshing the
 * local table from an XML feed chosen by locale no more than once per day. loadInBackground checks
 * isUpdated; when today's date is not yet stored for the locale, saveGovContacts downloads the
 * list, rewrites the table and calls setUpdated. The result always comes from the database
 * afterwards, so stale rows are still returned when the download fails or is empty.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.TitleContent;
import com.eltanix.govuz.util.RegisterGovXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

/**
 * This class is used to load data asynch
 */
public class RegisterGovFragmentLoader extends AsyncTaskLoader<ArrayList<TitleContent>> {

	private Context context;
	
	public RegisterGovFragmentLoader(Context context) {
		super(context);
		this.context = context;
	}

	
	@Override
	public ArrayList<TitleContent> loadInBackground() {
		try {
			// Failures in the refresh are printed and swallowed, and the table is read anyway.
			if (!isUpdated()) saveGovContacts();
		} catch (Exception e) {
			e.printStackTrace();
		}
		ArrayList<TitleContent> list = new ArrayList<TitleContent>();
		
		DB dbRest = API.getInstance(context);
		// Both the read here and the write in saveGovContacts lock the same DB object, so one
		// cannot open or close the database while the other is using it.
		synchronized (dbRest) {
			dbRest.open();
			list = dbRest.getRegisterGov();
			dbRest.close();
		}

		return list;
	}
	
	private void saveGovContacts(){
		RegisterGovXMLLoader xmlLoader = new RegisterGovXMLLoader();
		ArrayList<TitleContent> list = xmlLoader.getList(getUrl());	
		// With no items the stored register is left untouched and setUpdated is not called, so the
		// fetch is retried on the next load.
		if (list.size() > 0){
			DB db = API.getInstance(context);
			synchronized (db) {		
				db.open();
				
				// Old rows are removed first so the table holds exactly the downloaded list.
				db.clearRegisterGov();
				for (int i = 0; i < list.size(); i++) {
					db.addRecToRegisterGov(list.get(i));
				}
				
				db.close();
			}
			// Reached only after all inserts succeed; if one throws, the day is not marked and the
			// next load fetches again.
			setUpdated();
		}
	}
	
	public boolean isUpdated(){
		boolean result = false;
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		// A locale suffix on the key keeps ru and uz refresh dates apart; when nothing was stored
		// yet the fixed default is returned.
		String savedDate = shp.getString("registerGov_" + Util.getLocal(context), "01.11.2012");
		if (savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) result = true;
		return result;
	}
	
	public void setUpdated(){
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("registerGov_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	
	private String getUrl(){
		String result = null;
		String local = Util.getLocal(context);
		// Locales other than ru, ignoring case, fall to the uz feed.
		if (local.equalsIgnoreCase("ru")){
			result = "http://portal.example/api/xml/n_register_ru.xml";
		} else {
			result = "http://portal.example/api/xml/n_register_uz.xml";
		}
		return result;
	}

	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		// Loading is forced on every start, and isUpdated decides whether that load touches the
		// network.
		forceLoad();
	}
}
