/*
 * Loads the register document sections. If the docs have no fresh mark for the current formatDate
 * value and locale, it fetches the locale's docs XML feed, replaces the stored docs and sets the
 * mark. It then returns the sections read from the database.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.docs.DocsWrapper;
import com.eltanix.govuz.util.RegisterDocsXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

public class RegisterFragmentLoaderDocs extends AsyncTaskLoader<ArrayList<DocsWrapper>>{

	private Context context;
	
	public RegisterFragmentLoaderDocs(Context context) {
		super(context);
		
		this.context = context;
	}

	@Override
	public ArrayList<DocsWrapper> loadInBackground() {
		
		try {
			// Here saveGovContacts saves register docs. Any exception it throws is printed, and
			// the stored sections are still read.
			if(!isUpdated())
				saveGovContacts();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		DB dbRest = null;
		ArrayList<DocsWrapper> list = new ArrayList<DocsWrapper>();
		dbRest = API.getInstance(context);
		synchronized (dbRest)
		{
			dbRest.open();
			
			// The returned list is whatever the database holds, so a failed refresh yields the
			// rows from the last successful one.
			list = dbRest.getRegisterDocsSections();
			
			dbRest.close();
		}
		
		return list;
	}
	
	private void saveGovContacts(){
		
		RegisterDocsXMLLoader xmlLoader = new RegisterDocsXMLLoader();
		ArrayList<DocsWrapper> list = xmlLoader.getForms(getUrl());
		
		// Only a non-empty download clears and rewrites the stored docs and sets the mark. An
		// empty one leaves both as they are, so the next load tries again.
		if(list.size() > 0){
			
			DB db = null;
			db = API.getInstance(context);
			
			synchronized (db)
			{
				db.open();
				db.clearRegisterDocs();
				for(int i = 0; i < list.size(); i++){
					db.addRecToRegisterDocs(list.get(i));
				}
				db.close();
			}
			
			setUpdated();
		}
	}
	
	public boolean isUpdated()
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		String savedDate = shp.getString("registerDocs_" + Util.getLocal(context), "01.11.2012");
		if(savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) {
			return true;
		} else {
			return false;
		}
	}
	public void setUpdated()
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("registerDocs_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	private String getUrl(){
		
		String result;
		
		// A locale equal to "ru", ignoring case, picks the Russian feed; any other locale gets the
		// Uzbek one.
		if (Util.getLocal(context).equalsIgnoreCase("ru"))
			result =  "http://gov.uz/api/xml/docs_ru.xml";
		else
			result =  "http://gov.uz/api/xml/docs_uz.xml";
	
		return result;			
	}
	
	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}
}
