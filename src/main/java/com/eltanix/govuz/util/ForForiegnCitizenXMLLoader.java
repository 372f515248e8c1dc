package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.ForiegnCitizenWrapper;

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

public class ForForiegnCitizenXMLLoader {

	/**
	 * Same as the citizen loader, except that a missing top-level content node gives empty text
	 * here.
	 */
	public ForiegnCitizenWrapper getCitizenWrapper(String url) {
		ForiegnCitizenWrapper citizen = null;
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null) {
			ArrayList<ForiegnCitizenWrapper.InnerWrapper> links = new ArrayList<ForiegnCitizenWrapper.InnerWrapper>();
			// Only the first child of the root is parsed.
			SimpleXML xml2 = xml.getChildren().get(0);
			citizen = new ForiegnCitizenWrapper();
			Vector<SimpleXML> item_children = xml2.getChildren("additionalSource");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML child : item_children) {
					// Skips entries whose title text is empty.
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new ForiegnCitizenWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("url", false).getText()));
					}
				}
			}
			Vector<SimpleXML> item_children_internalLinks = xml2.getChildren("internalLinks");
			if (item_children_internalLinks != null && item_children_internalLinks.size() > 0) {
				for (SimpleXML child : item_children_internalLinks) {
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						// When the content node comes back null, the link gets an empty url
						// instead of failing.
						links.add(new ForiegnCitizenWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("content", false) == null ? "" : child.getNodeByPath("content", false).getText()));
					}
				}
			}
			citizen.setLinks(links);
			// Text is optional here, and a null content node gives "".
			citizen.setText(xml2.getNodeByPath("content", false) == null ? "" : xml2.getNodeByPath("content", false).getText());
		}
		return citizen;

	}

	/**
	 * Sends a POST with no body and returns the response decoded as UTF-8.
	 */
	private String getData(String url) {
		InputStream is = null;
		String result = "";
		// http post
		try {
			// On a connection failure, is stays null and the read below throws, so "" is returned.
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
			// The stream is closed only when reading completes without an exception.
			is.close();
			result = sb.toString();
		} catch (Exception e) {
			Log.e("myLogs", "Error converting result " + e.toString());
		}
		return result;
	}
}
