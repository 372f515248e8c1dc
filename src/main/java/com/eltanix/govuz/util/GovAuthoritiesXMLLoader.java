package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.GovAuthoritiesWrapper;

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

public class GovAuthoritiesXMLLoader {

	/**
	 * Builds one GovAuthoritiesWrapper, or returns null when loadXml yields null.
	 */
	public GovAuthoritiesWrapper getCitizenWrapper(String url) {

		GovAuthoritiesWrapper citizen = null;
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null) {
			ArrayList<GovAuthoritiesWrapper.InnerWrapper> links = new ArrayList<GovAuthoritiesWrapper.InnerWrapper>();
			// Only the first child of the root is read.
			SimpleXML xml2 = xml.getChildren().get(0);
			citizen = new GovAuthoritiesWrapper();
			// Links are collected in a fixed order: additional sources, then the service register,
			// then internal links.
			Vector<SimpleXML> item_children = xml2.getChildren("additionalSource");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML child : item_children) {
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new GovAuthoritiesWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("url", false).getText()));
					}
				}
			}
			Vector<SimpleXML> item_children_serviceRegister = xml2.getChildren("serviceRegister");
			if (item_children_serviceRegister != null && item_children_serviceRegister.size() > 0) {
				for (SimpleXML child : item_children_serviceRegister) {
					// Service register entries take their url from the url node, not from content.
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new GovAuthoritiesWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("url", false).getText()));
					}
				}
			}
			Vector<SimpleXML> item_children_internalLinks = xml2.getChildren("internalLinks");
			if (item_children_internalLinks != null && item_children_internalLinks.size() > 0) {
				for (SimpleXML child : item_children_internalLinks) {
					// Internal links take their url from content, which may be absent and then
					// gives "".
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new GovAuthoritiesWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("content", false) == null ? "" : child.getNodeByPath("content", false).getText()));
					}
				}
			}
			citizen.setLinks(links);
			// The top-level content node must be present, because no null check is made here.
			citizen.setText(xml2.getNodeByPath("content", false).getText());
		}
		return citizen;
	}

	private String getData(String url) {
		InputStream is = null;
		String result = "";
		// http post
		try {
			// A failure here leaves is null, so the read below throws and "" is returned.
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
			// The body is always decoded as UTF-8, whatever charset the response declares.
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
