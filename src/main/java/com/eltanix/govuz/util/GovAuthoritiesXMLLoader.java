/*
 * Turns downloaded XML into a GovAuthoritiesWrapper made from the first child of the root. One
 * shared list gathers links from three groups in a fixed order: additionalSource, then
 * serviceRegister, then internalLinks, so reordering these blocks changes the order the caller
 * sees. The first two groups take their target from url and the last from content. The result is
 * null if loading gives no XML.
 */
package com.eltanix.govuz.util;

import com.eltanix.govuz.db.wrappers.GovAuthoritiesWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class GovAuthoritiesXMLLoader {

	public GovAuthoritiesWrapper getCitizenWrapper(String url) {

		GovAuthoritiesWrapper citizen = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			ArrayList<GovAuthoritiesWrapper.InnerWrapper> links = new ArrayList<GovAuthoritiesWrapper.InnerWrapper>();
			SimpleXML xml2 = xml.getChildren().get(0);
			citizen = new GovAuthoritiesWrapper();
			Vector<SimpleXML> item_children = xml2.getChildren("additionalSource");
			if (item_children != null && item_children.size() > 0) {
				for (SimpleXML child : item_children) {
					// Entries with an empty title are dropped, and "&quot;" is removed from the
					// rest.
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new GovAuthoritiesWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("url", false).getText()));
					}
				}
			}
			// Service register entries use the same title and url shape as additional sources.
			Vector<SimpleXML> item_children_serviceRegister = xml2.getChildren("serviceRegister");
			if (item_children_serviceRegister != null && item_children_serviceRegister.size() > 0) {
				for (SimpleXML child : item_children_serviceRegister) {
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						links.add(new GovAuthoritiesWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("url", false).getText()));
					}
				}
			}
			Vector<SimpleXML> item_children_internalLinks = xml2.getChildren("internalLinks");
			if (item_children_internalLinks != null && item_children_internalLinks.size() > 0) {
				for (SimpleXML child : item_children_internalLinks) {
					if (!child.getNodeByPath("title", false).getText().equalsIgnoreCase("")) {
						// Without a content child the link gets an empty URL instead of being
						// skipped.
						links.add(new GovAuthoritiesWrapper.InnerWrapper().setTitle(child.getNodeByPath("title", false).getText().replaceAll("&quot;", ""))
								.setUrl(child.getNodeByPath("content", false) == null ? "" : child.getNodeByPath("content", false).getText()));
					}
				}
			}
			citizen.setLinks(links);
			// The body text is read only after all links are attached.
			citizen.setText(xml2.getNodeByPath("content", false).getText());
		}
		return citizen;
	}
}
