/*
 * Loads one government-authority section for a numeric id. When the section has no fresh mark for
 * the current formatDate value and locale, it fetches the locale's XML feed, replaces that id's
 * stored rows and reads the section back from the local database. The mark lives in default shared
 * preferences under a key built from the id and locale. GovAuthoritiesFragmentLoader2 builds its
 * keys from the same prefix, so a mark set by either loader for an id counts for both. The result
 * is always read from the database, so previously stored data is returned when a refresh fails.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.GovAuthoritiesWrapper;
import com.eltanix.govuz.util.GovAuthoritiesXMLLoader;
import com.eltanix.govuz.util.Util;

public class GovAuthoritiesFragmentLoader extends AsyncTaskLoader<GovAuthoritiesWrapper>{

	private Context context;
	private int id;
	
	public GovAuthoritiesFragmentLoader(Context context, int id) {
		super(context);
		
		this.context = context;
		this.id = id;
	}

	@Override
	public GovAuthoritiesWrapper loadInBackground() {
		
		// Any exception thrown while checking or refreshing is printed and swallowed, so the
		// database read below still runs.
		try {
			if(!isUpdated(id))
				saveSection(id);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		DB dbRest = null;
		GovAuthoritiesWrapper cWrapper = null;
		dbRest = API.getInstance(context);
		// Locking the DB object keeps this open-read-close sequence from interleaving with other
		// blocks that lock the same object, such as the write in saveSection.
		synchronized (dbRest)
		{
			dbRest.open();
			
			cWrapper = dbRest.getGovAuthorities(id);
			
			dbRest.close();
		}
		
		return cWrapper;
	}
	

	private void saveSection(int id){
		
		GovAuthoritiesXMLLoader xmlLoader = new GovAuthoritiesXMLLoader();
		GovAuthoritiesWrapper citizen;
		citizen = xmlLoader.getCitizenWrapper(getUrl(id));
		// A failed fetch gives null and leaves the stored section as it is.
		if (citizen == null)
			return;
		
		DB db = null;
		db = API.getInstance(context);
		
		synchronized (db)
		{
			db.open();
			// This id's old rows are cleared before the new record is added, so the section is
			// replaced rather than appended to.
			db.clearGovAuthoritiesTable(id);
			db.addRecToGovAuthorities(citizen,id);
			db.close();
		}
		
		// The mark is set only when the fetched section has links. A section without links is
		// still stored, but the next load fetches again.
		if(citizen.getLinks().size() >0)
			setUpdated(this.id);		
	}
	
	public boolean isUpdated(int id)
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		String savedDate = shp.getString("govAuthiritiesLastUpdateDay" + id + "_" + Util.getLocal(context), "01.11.2012");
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
	
	private String getUrl(int id){
		
		String result = null;
		String local = Util.getLocal(context);
	
		// Ids 0 to 5 map to feeds. A locale equal to "ru", ignoring case, picks the Russian file
		// and any other locale the Uzbek one. Any other id leaves the URL null.
		switch (id) {
		case 0:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/n_president_ru.xml";
			else
				result =  "http://gov.uz/api/xml/n_president_uz.xml";
				break;
			
		case 1:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/oliymajlis_ru.xml";
			else
				result =  "http://gov.uz/api/xml/oliymajlis_uz.xml";
				break;
		
		case 2:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/government_ru.xml";
			else
				result =  "http://gov.uz/api/xml/government_uz.xml";
				break;
				
		case 3:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/courts_ru.xml";
			else
				result =  "http://gov.uz/api/xml/courts_uz.xml";
				break;
				
		case 4:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/central_ru.xml";
			else
				result =  "http://gov.uz/api/xml/central_uz.xml";
			break;
						
		case 5:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/prosecutor_ru.xml";
			else
				result =  "http://gov.uz/api/xml/prosecutor_uz.xml";
			break;
			
		}
		
		return result;
		
	}
	
	@Override
	protected void onStartLoading() {
		super.onStartLoading();
		forceLoad();
	}
}
