package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.NewsWrapper;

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

public class NewsXMLLoader {

	/**
	 * Returns an empty list, never null, when loadXml yields null or there are no items.
	 */
	public ArrayList<NewsWrapper> getNewsList(String url) {
		Log.d("myLogs", url);
		ArrayList<NewsWrapper> list = new ArrayList<NewsWrapper>();
		SimpleXML xml = SimpleXML.loadXml(getData(url));
		if (xml != null) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML item : item_children) {
					NewsWrapper news = new NewsWrapper();
					// Every item needs a numeric id attribute, since a parse failure here aborts
					// the whole list.
					news.setId(Integer.parseInt(item.getAttr("id")));
					// The image is optional, and a failure reading its url attribute is only
					// logged.
					if (item.getNodeByPath("image", false) != null) {
						try {
							news.setImage(item.getNodeByPath("image", false).getAttr("url"));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Entity text is stripped instead of decoded, so "&amp;ldquo;Hi&amp;rdquo;"
					// becomes "Hi".
					news.setTitle(item.getNodeByPath("link\\\\title", false).getText().replaceAll("&amp;", "").replaceAll("rdquo;", "").replaceAll("ldquo;", "")
							.replaceAll("ndash;", ""));
					// The content, source and date nodes are required for every item.
					news.setContent(item.getNodeByPath("content", false).getText());
					news.setSource(item.getNodeByPath("source", false).getText());
					news.setDay(item.getNodeByPath("date", false).getText());
					list.add(news);
				}
			}
		}
		return list;
	}

	/**
	 * Sends a bodiless POST and returns the body as UTF-8 text.
	 */
	private String getData(String url) {
		InputStream is = null;
		String result = "";
		// http post
		try {
			// When this fails, is stays null and the read below throws, so "" is returned.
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
