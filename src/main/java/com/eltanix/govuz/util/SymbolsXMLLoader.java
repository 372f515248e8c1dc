/*
 * Builds a SymbolsWrapper from the first child of the root of the downloaded XML. There are two
 * readers: one for a page made of text blocks with an optional image, and one for the anthem page,
 * whose content is a single block. Both return null when loading yields no XML.
 */
package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.SymbolsWrapper;

import java.util.Vector;

public class SymbolsXMLLoader {

	public SymbolsWrapper getSymbolsList(String url) {
		Log.d("myLogs", url);
		SymbolsWrapper symbol = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			SimpleXML xml2 = xml.getChildren().get(0);
			symbol = new SymbolsWrapper();
			Vector<SimpleXML> item_children = xml2.getChildren("text");
			if (item_children != null && item_children.size() > 0) {
				StringBuilder sb = new StringBuilder();
				for (SimpleXML item : item_children) {
					// Each text block is followed by a newline, so the blocks "A" and "B" give
					// "A\nB\n".
					sb.append(item.getText() + "\n");
				}
				// When there are no text children, setText is never called.
				symbol.setText(sb.toString());
			}
			if (xml2.getNodeByPath("image", false) != null) {
				symbol.setImg(xml2.getNodeByPath("image", false).getAttr("url"));
			}
			// The link title and url are read from the internalLinks child.
			symbol.setInternalLinkTitle(xml2.getNodeByPath("internalLinks\\\\title", false).getText());
			symbol.setInternalLinkUrl(xml2.getNodeByPath("internalLinks\\\\url", false).getText());
		}
		return symbol;
	}
	public SymbolsWrapper getAnthem(String url) {
		Log.d("myLogs", url);
		SymbolsWrapper symbol = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			SimpleXML xml2 = xml.getChildren().get(0);
			symbol = new SymbolsWrapper();
			// The anthem's link comes from link rather than internalLinks.
			symbol.setText(xml2.getNodeByPath("content", false).getText());
			symbol.setInternalLinkTitle(xml2.getNodeByPath("link\\\\title", false).getText());
			symbol.setInternalLinkUrl(xml2.getNodeByPath("link\\\\url", false).getText());
		}
		return symbol;
	}
}
