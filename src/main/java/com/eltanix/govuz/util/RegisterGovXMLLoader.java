package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.TitleContent;

import java.util.ArrayList;
import java.util.Vector;

public class RegisterGovXMLLoader {

	/**
	 * Each item carries a title and its content. Returns an empty list, never null, when nothing
	 * came.
	 */
	public ArrayList<TitleContent> getList(String url) {
		Log.d("myLogs", url);
		ArrayList<TitleContent> list = new ArrayList<TitleContent>();
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			for (SimpleXML item : item_children) {
				TitleContent entry = new TitleContent();
				entry.setTitle(item.getNodeByPath("title", false).getText());
				entry.setContent(item.getNodeByPath("content", false).getText());
				list.add(entry);
			}
		}
		return list;
	}
}
