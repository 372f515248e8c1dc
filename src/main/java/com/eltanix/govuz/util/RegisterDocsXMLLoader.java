/*
 * Reads the section elements under the first child of the downloaded XML's root and builds a
 * three-level tree: sections (DocsWrapper) hold items, and items hold files.
 */
package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.docs.DocsWrapper;
import com.eltanix.govuz.db.wrappers.docs.File;
import com.eltanix.govuz.db.wrappers.docs.Item;

import java.util.ArrayList;
import java.util.Vector;

public class RegisterDocsXMLLoader {

	public ArrayList<DocsWrapper> getForms(String url) {
		Log.d("myLogs", url);
		// The result stays null when loading fails or no sections exist, so callers must check for
		// null.
		ArrayList<DocsWrapper> list = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("section");
			if (item_children != null && item_children.size() > 0) {
				list	= new ArrayList<DocsWrapper>();
				for (SimpleXML item : item_children) {
					DocsWrapper docW = new DocsWrapper();
					docW.setTitle(item.getAttr("name"));
					docW.setId(item.getAttr("id"));
					ArrayList<Item> itemList = null;
					Vector<SimpleXML> item_child = item.getChildren("item");
					if (item_child != null && item_child.size() > 0) {
						itemList = new ArrayList<Item>();
						for (SimpleXML itemN : item_child) {
							Item itm=new Item();
							itm.setId(itemN.getAttr("id"));
							itm.setTitle(itemN.getNodeByPath("link\\\\title", false).getText());
							Vector<SimpleXML> fil = itemN.getChildren("file");
							ArrayList<File> listFile = null;
							if(fil != null && fil.size() > 0){
								listFile = new ArrayList<File>();
								for(SimpleXML fileItem : fil){
									File f = new File();
									// Spaces in file URLs are percent-encoded, so "a b.pdf"
									// becomes "a%20b.pdf".
									String fileUrl = fileItem.getNodeByPath("url", false).getText().replaceAll(" ", "%20");
									f.setUrl(fileUrl);
									f.setTitle(fileItem.getNodeByPath("name", false).getText());
									f.setDate(fileItem.getNodeByPath("date", false).getText());
									listFile.add(f);
								}
							}
							itm.setList(listFile);
							// An item without file children is dropped. Because itemList is
							// non-null whenever this loop runs, the add can't hit a null list.
							if(listFile!=null)
								itemList.add(itm);
						}
					}
					docW.setList(itemList);
					// A section is kept only if it had at least one item element, even when all of
					// its items were dropped for lacking files.
					if(itemList!=null)
						list.add(docW);
				}
			}
		}
		return list;
	}
}
