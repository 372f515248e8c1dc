/*
 * Loads the photo gallery. When no fresh mark exists for the current formatDate value and locale,
 * it downloads the locale's gallery XML feed, replaces the stored photos and sets the mark. It
 * then returns the photos read from the database, which are also kept in the list field.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.PhotoGalleryWrapper;
import com.eltanix.govuz.util.PhotoGalleryXMLLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;

public class PhotoGalleryFragmentLoader extends AsyncTaskLoader<ArrayList<PhotoGalleryWrapper>>{

	private Context context;
	private ArrayList<PhotoGalleryWrapper> list;
	
	public PhotoGalleryFragmentLoader(Context context) {
		super(context);
		
		this.context = context;
	}

	@Override
	public ArrayList<PhotoGalleryWrapper> loadInBackground() {
		
		try {
			// Despite its name, saveVideoGallery stores photo entries. Any exception from it or
			// from the date check is printed, and the database read still runs.
			if(!isUpdated())
				saveVideoGallery();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		DB dbRest = null;
		dbRest = API.getInstance(context);
		synchronized (dbRest)
		{
			dbRest.open();
			
			list = dbRest.getPhotoGallery();
			
			dbRest.close();
		}
		
		return list;
	}
	
	private void saveVideoGallery(){
		
		PhotoGalleryXMLLoader xmlLoader = new PhotoGalleryXMLLoader();
		ArrayList<PhotoGalleryWrapper> list = xmlLoader.getPhotoList(getUrl());
		
		// An empty list keeps the old photos and leaves the mark unset, so the next load fetches
		// again. A null list throws here and is caught by the caller.
		if(list.size() > 0){
			DB db = null;
			db = API.getInstance(context);
			
			synchronized (db)
			{
				db.open();
				db.clearPhotoList();
				
				for(int i = 0; i < list.size(); i++){
					
					db.addRecToPhotoGallery(list.get(i));
				}
				
				db.close();
			}
			
			setUpdated();
		}


	}
	
	public boolean isUpdated()
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		String savedDate = shp.getString("photoGallery_" + Util.getLocal(context), "01.11.2012");
		if(savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) {
			return true;
		} else {
			return false;
		}
	}
	public void setUpdated()
	{
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("photoGallery_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	private String getUrl(){
		
		String result;
		
		if (Util.getLocal(context).equalsIgnoreCase("ru"))
			result =  "http://gov.uz/api/xml/photogal_ru.xml";
		else
			result =  "http://gov.uz/api/xml/photogal_uz.xml";
	
		return result;			
	}
	
	@Override
	protected void onStartLoading() {
		// forceLoad starts a background load each time the loader starts, so the freshness check
		// and database read run on every start instead of a held result being delivered.
		forceLoad();
		super.onStartLoading();
	}
	
}
