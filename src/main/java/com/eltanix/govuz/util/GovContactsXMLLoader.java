/*
 * Parses the item elements under the first child of the downloaded XML's root into
 * GovContactsWrapper objects, each with a title, link, address and phone. There are two readers
 * for two item layouts. They differ in where the title comes from, in whether glink is read, and
 * in what they return when loading fails.
 */
package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.GovContactsWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class GovContactsXMLLoader {

	/**
	 * Returns an empty list, never null, when the XML can't be loaded. The title comes from the
	 * item's own title node, and the link's title is stored separately as the URL title.
	 */
	public ArrayList<GovContactsWrapper> getGovContactsNew(String url) {
		Log.d("myLogs", url);
		ArrayList<GovContactsWrapper> list = new ArrayList<GovContactsWrapper>();
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML item : item_children) {
					GovContactsWrapper cont = new GovContactsWrapper();
					// The first setter that throws stops the remaining fields from being filled,
					// but the contact is still added with the fields set before it.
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
	 * Returns null when loading fails, but an empty list when the XML has no items. Here the
	 * contact title comes from the title inside link.
	 */
	public ArrayList<GovContactsWrapper> getGovContactsOld(String url) {
		Log.d("myLogs", url);
		ArrayList<GovContactsWrapper> list = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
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
}
