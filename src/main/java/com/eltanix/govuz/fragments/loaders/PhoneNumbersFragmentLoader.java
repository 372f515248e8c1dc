/*
 * Loads the phone number directory. When it has no fresh mark for the current formatDate value and
 * locale, it fetches the locale's phone XML feed, replaces the stored list and sets the mark. It
 * then returns the list read from the database, which is also kept in the list field.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.PhoneNumbersWrapper;
import com.eltanix.govuz.util.PhoneNumbersXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

public class PhoneNumbersFragmentLoader extends AsyncTaskLoader<ArrayList<PhoneNumbersWrapper>>{

	private Context context;
	private ArrayList<PhoneNumbersWrapper> list;
	
	public PhoneNumbersFragmentLoader(Context context) {
		super(context);
		
		this.context = context;
	}

	@Override
	public ArrayList<PhoneNumbersWrapper> loadInBackground() {
		
		// Refresh errors are printed and swallowed so the stored list is still returned.
		try {
			if(!isUpdated())
				savePhoneNumbers();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		DB dbRest = null;
		dbRest = API.getInstance(context);
		synchronized (dbRest)
		{
			dbRest.open();
			
			list = dbRest.getPhoneNumbers();
			
			dbRest.close();
		}
		
		return list;
	}
	
	private void savePhoneNumbers(){
		
		PhoneNumbersXMLLoader xmlLoader = new PhoneNumbersXMLLoader();
		ArrayList<PhoneNumbersWrapper> list = xmlLoader.getPhoneList(getUrl());
		
		DB db = null;
		db = API.getInstance(context);
		
		// An empty download keeps the stored list and leaves the mark unset, so the next load
		// tries again. The clear and the inserts run under the DB lock, so other blocks locking
		// the same object cannot run between them.
		if(list.size() > 0){
			synchronized (db)
			{
				db.open();
				db.clearPhoneList();
				
				for(int i = 0; i < list.size(); i++){
					
					db.addRecToPhoneNumbers(list.get(i));
				}
				
				db.close();
			}
			
			setUpdated();
		}
	}
	
	public boolean isUpdated()
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		String savedDate = shp.getString("phoneNumbers_" + Util.getLocal(context), "01.11.2012");
		if(savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) {
			return true;
		} else {
			return false;
		}
	}
	public void setUpdated()
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("phoneNumbers_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	private String getUrl(){
		
		String result;
		
		// Only a locale equal to "ru", ignoring case, selects the Russian feed; every other locale
		// gets the Uzbek one.
		if (Util.getLocal(context).equalsIgnoreCase("ru"))
			result =  "http://gov.uz/api/xml/phone_ru.xml";
		else
			result =  "http://gov.uz/api/xml/phone_uz.xml";
	
		return result;			
	
	}
}
