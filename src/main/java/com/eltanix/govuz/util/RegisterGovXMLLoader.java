package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.TitleContent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class RegisterGovXMLLoader {

	/**
	 * Each item carries a title and its content. Returns an empty list, never null, when nothing
	 * came.
	 */
	public ArrayList<TitleContent> getList(String url) {
		Log.d("myLogs", url);
		ArrayList<TitleContent> list = new ArrayList<TitleContent>();
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			for (SimpleXML item : item_children) {
				TitleContent entry = new TitleContent();
				entry.setTitle(item.getNodeByPath("title", false).getText());
				entry.setContent(item.getNodeByPath("content", false).getText());
				list.add(entry);
			}
		}
		return list;
	}

	/**
	 * Sends a POST with no body and returns the UTF-8 text, or "" on any failure.
	 */
	private String getData(String url) {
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
