package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.SocialWrapper;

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

public class SocialXMLLoader {

	/**
	 * Reads the shared image (the url attribute of image) and the items (title, url, img) of the root's first child. The list
	 * is empty, never null, when nothing came.
	 */
	public SocialWrapper getSocialList(String url) {
		Log.d("myLogs", url);
		SocialWrapper social = new SocialWrapper();
		ArrayList<SocialWrapper.InnerWrapper> list = new ArrayList<SocialWrapper.InnerWrapper>();
		social.setList(list);
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			SimpleXML xml2 = xml.getChildren().get(0);
			if (xml2.getNodeByPath("image", false) != null)
				social.setImage(xml2.getNodeByPath("image", false).getAttr("url"));
			Vector<SimpleXML> item_children = xml2.getChildren("item");
			for (SimpleXML item : item_children) {
				SocialWrapper.InnerWrapper inner = new SocialWrapper.InnerWrapper();
				inner.setTitle(item.getNodeByPath("title", false).getText());
				inner.setUrl(item.getNodeByPath("url", false).getText());
				inner.setImg(item.getNodeByPath("img", false) == null ? "" : item.getNodeByPath("img", false).getText());
				list.add(inner);
			}
		}
		return social;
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
