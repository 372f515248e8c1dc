/*
 * Builds a ForiegnCitizenWrapper from the first child of the root of the downloaded XML. The link
 * list holds the additionalSource entries (title and url), followed by the internalLinks entries
 * (title and content). A missing content node gives an empty string, both for a link's URL and for
 * the body text. The result is null when loading yields no XML.
 */
package com.eltanix.govuz.util;

import com.eltanix.govuz.db.wrappers.ForiegnCitizenWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class ForForiegnCitizenXMLLoader {

	public ForiegnCitizenWrapper getCitizenWrapper(String url) {
		ForiegnCitizenWrapper citizen = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			ArrayList<ForiegnCitizenWrapper.InnerWrapper> links = new ArrayList<ForiegnCitizenWrapper.InnerWrapper>();
			SimpleXML xml2 = xml.getChildren().get(0);
			citizen = new ForiegnCitizenWrapper();
			Vector<SimpleXML> item_children = xml2.getChildren("additionalSource");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML child : item_children) {
					// Links with an empty title are left out, and "&quot;" is removed from the
					// titles that remain.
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
						links.add(new ForiegnCitizenWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("content", false) == null ? "" : child.getNodeByPath("content", false).getText()));
					}
				}
			}
			citizen.setLinks(links);
			// The null check lets a page without a content child still produce a wrapper with
			// empty text.
			citizen.setText(xml2.getNodeByPath("content", false) == null ? "" : xml2.getNodeByPath("content", false).getText());
		}
		return citizen;

	}
}
