/*
 * Loads the video gallery list for a fragment on a background thread and refreshes it from an XML
 * feed chosen by locale no more than once a day. loadInBackground checks isUpdated and, when
 * today's date is not stored for the locale, saveVideoGallery downloads the list, replaces the
 * table rows and calls setUpdated. The list is always read back from the database afterwards, and
 * the result is kept in the list field. A failed or empty download still returns the previously
 * stored videos.
 */
package com.eltanix.govuz.fragments.loaders;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.AsyncTaskLoader;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.VideoGalleryWrapper;
import com.eltanix.govuz.util.Util;
import com.eltanix.govuz.util.VideoGalleryXMLLoader;

import java.util.ArrayList;

/**
 * This class is used to load data asynch
 */
public class VideoGalleryFragmentLoader extends AsyncTaskLoader<ArrayList<VideoGalleryWrapper>> {

	private Context context;
	/**
	 * Holds the last list read by loadInBackground, replaced on each load.
	 */
	private ArrayList<VideoGalleryWrapper> list;


	
	public VideoGalleryFragmentLoader(Context context) {
		super(context);
		this.context = context;
	}

	
	@Override
	public ArrayList<VideoGalleryWrapper> loadInBackground() {
		try {
			// Refresh errors are printed and swallowed so the stored gallery is still read.
			if (!isUpdated()) saveVideoGallery();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		DB dbRest = API.getInstance(context);
		
		// The read and the refresh write lock the same DB object, keeping their open and close
		// calls from overlapping.
		synchronized (dbRest) {
			dbRest.open();
			list = dbRest.getVideoGallery();

			dbRest.close();
		}
		
		return list;
	}
	
	private void saveVideoGallery(){
		VideoGalleryXMLLoader xmlLoader = new VideoGalleryXMLLoader();
		ArrayList<VideoGalleryWrapper> list = xmlLoader.getVideoList(getUrl());
		// Without any items the old gallery stays and the day is not marked, so the next load
		// fetches again.
		if (list.size() > 0){
			DB db = API.getInstance(context);
			synchronized (db) {
				db.open();

				// Emptying the table first means it holds only the newly downloaded videos.
				db.clearVideoList();

				for (int i = 0; i < list.size(); i++) {
					db.addRecToVideoGallery(list.get(i));
				}

				db.close();
			}
			// Only reached once all inserts have finished without throwing.
			setUpdated();
		}
	}
	
	public boolean isUpdated(){
		boolean result = false;
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		// The key ends with the locale so each language refreshes separately; an unset key returns
		// the fixed default date.
		String savedDate = shp.getString("videoGallery_" + Util.getLocal(context), "01.11.2012");
		if (savedDate.equalsIgnoreCase(Util.formatDate(System.currentTimeMillis()))) result = true;
		return result;
	}
	
	public void setUpdated(){
		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(context);
		shp.edit().putString("videoGallery_" + Util.getLocal(context), Util.formatDate(System.currentTimeMillis())).commit();
	}
	
	
	private String getUrl(){
		String result = null;
		String local = Util.getLocal(context);
		// Any locale but ru, compared case-insensitively, gets the uz feed.
		if (local.equalsIgnoreCase("ru")){
			result = "http://portal.example/api/xml/videogal_ru.xml";
		} else {
			result = "http://portal.example/api/xml/videogal_uz.xml";
		}
		return result;
	}
}
