package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.PhoneNumbersWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class PhoneNumbersXMLLoader {

	/**
	 * Each item carries an id attribute, a title and its phone nodes. Returns an empty list, never
	 * null, when nothing came.
	 */
	public ArrayList<PhoneNumbersWrapper> getPhoneList(String url) {
		Log.d("myLogs", url);
		ArrayList<PhoneNumbersWrapper> list = new ArrayList<PhoneNumbersWrapper>();
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			for (SimpleXML item : item_children) {
				PhoneNumbersWrapper wrapper = new PhoneNumbersWrapper();
				wrapper.setId(item.getAttr("id"));
				wrapper.setTitle(item.getNodeByPath("title", false).getText());
				ArrayList<String> numbers = new ArrayList<String>();
				for (SimpleXML phone : item.getChildren("phone")) {
					numbers.add(phone.getText());
				}
				wrapper.setNumbers(numbers);
				list.add(wrapper);
			}
		}
		return list;
	}
}
