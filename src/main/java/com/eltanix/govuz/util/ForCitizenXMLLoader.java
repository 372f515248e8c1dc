/*
 * Downloads XML from the given URL and builds one CitizenWrapper from the first child of the root:
 * its content text plus one link list. The list holds the additionalSource entries (title and url)
 * first, then the internalLinks entries (title and content). The method returns null only when
 * loading yields no XML.
 */
package com.eltanix.govuz.util;

import com.eltanix.govuz.db.wrappers.CitizenWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class ForCitizenXMLLoader {

	public CitizenWrapper getCitizenWrapper(String url) {

		CitizenWrapper citizen = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			ArrayList<CitizenWrapper.InnerWrapper> links = new ArrayList<CitizenWrapper.InnerWrapper>();
			SimpleXML xml2 = xml.getChildren().get(0);
			citizen = new CitizenWrapper();
			Vector<SimpleXML> item_children = xml2.getChildren("additionalSource");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML child : item_children) {
					// Entries with an empty title are skipped, and "&quot;" is stripped from the
					// titles that are kept, so "&quot;Law&quot;" becomes "Law".
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new CitizenWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("url", false).getText()));
					}
				}
			}
			Vector<SimpleXML> item_children_internalLinks = xml2.getChildren("internalLinks");
			if (item_children_internalLinks != null && item_children_internalLinks.size() > 0) {
				for (SimpleXML child : item_children_internalLinks) {
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						// An internalLinks entry takes its target from a content child, and a
						// missing content child gives an empty URL.
						links.add(new CitizenWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("content", false) == null ? "" : child.getNodeByPath("content", false).getText()));
					}
				}
			}
			citizen.setLinks(links);
			citizen.setText(xml2.getNodeByPath("content", false).getText());
		}
		return citizen;
	}
}
