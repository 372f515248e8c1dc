/*
 * Downloads a news feed and turns each item under the first child of the root into a NewsWrapper,
 * in document order. It returns an empty list when loading fails.
 */
package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.NewsWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class NewsXMLLoader {

	public ArrayList<NewsWrapper> getNewsList(String url) {
		Log.d("myLogs", url);
		ArrayList<NewsWrapper> list = new ArrayList<NewsWrapper>();
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML item : item_children) {
					NewsWrapper news = new NewsWrapper();
					// The id attribute must be an integer string, because Integer.parseInt has no
					// fallback here.
					news.setId(Integer.parseInt(item.getAttr("id")));
					// Image is optional, and a failure reading its url attribute only logs a trace
					// and leaves the image unset.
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
					// Content, source and date are copied unchanged.
					news.setContent(item.getNodeByPath("content", false).getText());
					news.setSource(item.getNodeByPath("source", false).getText());
					news.setDay(item.getNodeByPath("date", false).getText());
					list.add(news);
				}
			}
		}
		return list;
	}
}
