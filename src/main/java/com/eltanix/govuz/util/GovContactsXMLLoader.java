package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.GovContactsWrapper;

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

public class GovContactsXMLLoader {

	/**
	 * Always returns a list, which is empty rather than null when loadXml yields null.
	 */
	public ArrayList<GovContactsWrapper> getGovContactsNew(String url) {
		Log.d("myLogs", url);
		ArrayList<GovContactsWrapper> list = new ArrayList<GovContactsWrapper>();
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null) {
			// Only item children of the root's first child are read.
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML item : item_children) {
					GovContactsWrapper cont = new GovContactsWrapper();
					// The first missing node stops the remaining setters for this item, but the
					// item is still added with the fields set before it.
					try {
						cont.setTitle(item.getNodeByPath("title", false).getText());
						cont.setUrl(item.getNodeByPath("link\\\\url", false).getText());
						cont.setUrlTitle(item.getNodeByPath("link\\\\title", false).getText());
						cont.setAddress(item.getNodeByPath("adr", false).getText());
						cont.setTel(item.getNodeByPath("phone", false).getText());
					} catch (Exception e) {
						e.printStackTrace();
					}
					
					list.add(cont);
				}
			}
		}
		return list;
	}
	/**
	 * Unlike getGovContactsNew, this returns null when loadXml yields null, and the title comes
	 * from link\\title.
	 */
	public ArrayList<GovContactsWrapper> getGovContactsOld(String url) {
		Log.d("myLogs", url);
		ArrayList<GovContactsWrapper> list = null;
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null) {
			list = new ArrayList<GovContactsWrapper>();
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML item : item_children) {
					GovContactsWrapper cont = new GovContactsWrapper();
					try {
						cont.setTitle(item.getNodeByPath("link\\\\title", false).getText());
						cont.setUrl(item.getNodeByPath("link\\\\url", false).getText());
						cont.setAddress(item.getNodeByPath("adr", false).getText());
						cont.setTel(item.getNodeByPath("phone", false).getText());
						// glink is optional
						try {
							cont.setGlink(item.getNodeByPath("glink", false).getText());
						} catch (Exception e) {
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					list.add(cont);
				}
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
				// Each line is stored with "\n", so line endings are normalised and a trailing
				// newline is always added.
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
