package com.eltanix.govuz.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;

public class NewsJsonLoader {

	/**
	 * Today's news: a JSON array whose objects carry id, title, source, content and date. Throws
	 * JSONException when the body is not such an array, also when the fetch failed.
	 */
	public static JSONArray getJSONfromURL(String url) throws JSONException {
		Log.d("myLogs", url);
		return new JSONArray(getData(url));
	}

	/**
	 * Sends a POST with no body and returns the UTF-8 text, or "" on any failure.
	 */
	private static String getData(String url) {
		InputStream is = null;
		String result = "";
		// http post
		try {
			HttpClient httpclient = new DefaultHttpClient();
			HttpPost httppost = new HttpPost(url);
			HttpResponse response = httpclient.execute(httppost);
			HttpEntity entity = response.getEntity();
			is = entity.getContent();
		} catch (Exception e) {
			Log.e("myLogs", "Error in http connection " + e.toString());
		}
		// convert response to string
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"), 1024);
			StringBuilder sb = new StringBuilder();
			String line = null;
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("myLogs", "Error converting result " + e.toString());
		}
		return result;
	}
}
