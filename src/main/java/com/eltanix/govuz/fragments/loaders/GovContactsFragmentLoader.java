/*
 * Loads one category of government contacts for a numeric id. If the category has no fresh mark
 * for the current formatDate value and locale, it downloads that category's XML feed in the
 * locale's language, replaces the stored rows for the id and sets the mark. It then reads the rows
 * back from the database. Ids below 7 are parsed with the older feed format and the rest with the
 * newer one. Marks are kept in default shared preferences under a govContacts key per id and
 * locale, apart from the authority loaders' keys.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.GovContactsWrapper;
import com.eltanix.govuz.util.GovContactsXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

public class GovContactsFragmentLoader extends AsyncTaskLoader<ArrayList<GovContactsWrapper>>{

	private Context context;
	private int id;
	
	public GovContactsFragmentLoader(Context context, int id) {
		super(context);
		
		this.id = id;
		this.context = context;
	}

	@Override
	public ArrayList<GovContactsWrapper> loadInBackground() {
		
		try {
			// A failed check or refresh is printed and ignored, so the stored rows are still read
			// and returned.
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
			
			list = dbRest.getGovContacts(this.id);
			
			dbRest.close();
		}
		
		return list;
	}
	
	private void saveGovContacts(int id){
		
		GovContactsXMLLoader xmlLoader = new GovContactsXMLLoader();
		ArrayList<GovContactsWrapper> list;
		
		//go xml old
		if(id < 7)
			list = xmlLoader.getGovContactsOld(getUrl(id));
		else
			list = xmlLoader.getGovContactsNew(getUrl(id));
		
		// Only a non-empty list replaces the stored rows and sets the mark, so an empty download
		// keeps the old rows and the next load tries again. A null list throws here, and the
		// exception is caught in loadInBackground.
		if(list.size() > 0){
			DB db = null;
			db = API.getInstance(context);
			
			synchronized (db)
			{
				db.open();
				// Clearing first makes the write a replacement of this id's rows instead of an
				// append.
				db.clearGovContacts(id);
				for(int i = 0; i < list.size(); i++){
					db.addRecToGovContacts(list.get(i), id);
				}
				db.close();
			}
			
			setUpdated(this.id);
		}
	}
	
	/**
	 * Returns true only when the stored string equals the formatDate value for the current time,
	 * ignoring case. With nothing stored, the fallback string is compared instead, so a first run
	 * fetches unless that fallback happens to match.
	 */
	public boolean isUpdated(int id)
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		String savedDate = shp.getString("govContacts" + id + "_" + Util.getLocal(context), "01.11.2012");
		if(savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) {
			return true;
		} else {
			return false;
		}
	}
	public void setUpdated(int id)
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("govContacts" + id + "_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	private String getUrl(int id){
		
		String result = null;
		String local = Util.getLocal(context);
		
		// Ids 0 to 12 each map to one feed. A locale equal to "ru", ignoring case, picks the
		// Russian file and any other locale the Uzbek one. Any other id leaves the URL null.
		switch (id) {
		case 0:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/ministries_ru.xml";
			else
				result =  "http://gov.uz/api/xml/ministries_uz.xml";
				break;
		
		case 1:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/scommittees_ru.xml";
			else
				result =  "http://gov.uz/api/xml/scommittees_uz.xml";
				break;
		
		case 2:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/inspections_ru.xml";
			else
				result =  "http://gov.uz/api/xml/inspections_uz.xml";
				break;
				
		case 3:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/agencies_ru.xml";
			else
				result =  "http://gov.uz/api/xml/agencies_uz.xml";
				break;
			
		
		case 4:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/committees_ru.xml";
			else
				result =  "http://gov.uz/api/xml/committees_uz.xml";
			break;
			
		case 5:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/centres_ru.xml";
			else
				result =  "http://gov.uz/api/xml/centres_uz.xml";
			break;
			
		case 6:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/cinstitutions_ru.xml";
			else
				result =  "http://gov.uz/api/xml/cinstitutions_uz.xml";
			break;	
			
			
		case 7:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/assconcerns_ru.xml";
			else
				result =  "http://gov.uz/api/xml/assconcerns_uz.xml";
			break;
			
		
		case 8:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/banks_ru.xml";
			else
				result =  "http://gov.uz/api/xml/banks_uz.xml";
			break;
			
			
		case 9:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/companies_ru.xml";
			else
				result =  "http://gov.uz/api/xml/companies_uz.xml";
			break;
				
		case 10:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/union_ru.xml";
			else
				result =  "http://gov.uz/api/xml/union_uz.xml";
			break;
			
		case 11:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/foundations_ru.xml";
			else
				result =  "http://gov.uz/api/xml/foundations_uz.xml";
			break;
			
			
		case 12:
			if(local.equalsIgnoreCase("ru"))
				result =  "http://gov.uz/api/xml/others_ru.xml";
			else
				result =  "http://gov.uz/api/xml/others_uz.xml";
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
