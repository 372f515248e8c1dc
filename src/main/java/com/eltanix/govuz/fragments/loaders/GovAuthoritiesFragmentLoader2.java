/*
 * Loads the regional contact list for a numeric id. When the id has no fresh mark for the current
 * formatDate value and locale, it refreshes the list from the locale's regional XML feed, then
 * reads the stored rows back. It uses the same preference key prefix as
 * GovAuthoritiesFragmentLoader, so a mark set by either loader for an id counts for both.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.GovContactsWrapper;
import com.eltanix.govuz.util.RegionalContactsXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

public class GovAuthoritiesFragmentLoader2 extends AsyncTaskLoader<ArrayList<GovContactsWrapper>>{

	private Context context;
	private int id;
	
	public GovAuthoritiesFragmentLoader2(Context context, int id) {
		super(context);
		
		this.id = id;
		this.context = context;
		Log.d("myLogs", "loader with id=" + id);
	}

	@Override
	public ArrayList<GovContactsWrapper> loadInBackground() {
		
		try {
			if(!isUpdated(id))
				saveGovContacts(id);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		DB dbRest = null;
		ArrayList<GovContactsWrapper> list = new ArrayList<GovContactsWrapper>();
		dbRest = API.getInstance(context);
		synchronized (dbRest)
		{
			dbRest.open();
			
			// The result comes from the database, not from the fetch, so when the refresh fails
			// the previously stored rows are returned.
			list = dbRest.getGovAuthoritiesRest(this.id);
			
			dbRest.close();
		}
		
		return list;
	}
	
	private void saveGovContacts(int id){
		
		RegionalContactsXMLLoader xmlLoader = new RegionalContactsXMLLoader();
		ArrayList<GovContactsWrapper> list = xmlLoader.getRegionalGovContacts(getUrl(id));
		

		// A null list leaves the stored rows and the mark untouched. An empty non-null list still
		// clears this id's rows and sets the mark.
		if(list != null)
		{
			DB db = null;
			db = API.getInstance(context);
			
			synchronized (db)
			{
				db.open();
				db.clearGovAuthorities(id);
				for(int i = 0; i < list.size(); i++){
					db.addRecToGovAuthorities(list.get(i), id);
				}
				db.close();
			}

			setUpdated(this.id);
		}
	}
	
	public boolean isUpdated(int id2)
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		String savedDate = shp.getString("govAuthiritiesLastUpdateDay" + id2 + "_" + Util.getLocal(context), "01.11.2012");
		if(savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) {
			return true;
		} else {
			return false;
		}
	}
	public void setUpdated(int id)
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("govAuthiritiesLastUpdateDay" + id + "_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	/**
	 * The id is not used: every id gets the same regional feed, chosen only by whether the locale
	 * equals "ru" ignoring case.
	 */
	private String getUrl(int id){
		
		String result;
		
		if (Util.getLocal(context).equalsIgnoreCase("ru"))
			result =  "http://gov.uz/api/xml/regional_ru.xml";
		else
			result =  "http://gov.uz/api/xml/regional_uz.xml";
	
		return result;			
	
	}
	
	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}
}
