package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.PhoneNumbersWrapper;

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

public class PhoneNumbersXMLLoader {

	/**
	 * Each item carries an id attribute, a title and its phone nodes. Returns an empty list, never
	 * null, when nothing came.
	 */
	public ArrayList<PhoneNumbersWrapper> getPhoneList(String url) {
		Log.d("myLogs", url);
		ArrayList<PhoneNumbersWrapper> list = new ArrayList<PhoneNumbersWrapper>();
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			for (SimpleXML item : item_children) {
				PhoneNumbersWrapper wrapper = new PhoneNumbersWrapper();
				wrapper.setId(item.getAttr("id"));
				wrapper.setTitle(item.getNodeByPath("title", false).getText());
				ArrayList<String> numbers = new ArrayList<String>();
				for (SimpleXML phone : item.getChildren("phone")) {
					numbers.add(phone.getText());
				}
				wrapper.setNumbers(numbers);
				list.add(wrapper);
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
