package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.SocialWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class SocialXMLLoader {

	/**
	 * Reads the shared image (the url attribute of image) and the items (title, url, img) of the
	 * root's first child. The list is empty, never null, when nothing came.
	 */
	public SocialWrapper getSocialList(String url) {
		Log.d("myLogs", url);
		SocialWrapper social = new SocialWrapper();
		ArrayList<SocialWrapper.InnerWrapper> list = new ArrayList<SocialWrapper.InnerWrapper>();
		social.setList(list);
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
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
}
