package com.eltanix.govuz.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsJsonLoader {

	/**
	 * Today's news: a JSON array whose objects carry id, title, source, content and date. Throws
	 * JSONException when the body is not such an array, also when the fetch failed.
	 */
	public static JSONArray getJSONfromURL(String url) throws JSONException {
		Log.d("myLogs", url);
		return new JSONArray(Util.getData(url));
	}
}
