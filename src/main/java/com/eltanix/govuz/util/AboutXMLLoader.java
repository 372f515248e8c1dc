package com.eltanix.govuz.util;

import android.util.Log;

public class AboutXMLLoader {

	/**
	 * Returns the content text of the root's first child, or null when nothing came.
	 */
	public String getAboutData(String url) {
		Log.d("myLogs", url);
		String content = null;
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			SimpleXML node = xml.getChildren().get(0).getNodeByPath("content", false);
			if (node != null)
				content = node.getText();
		}
		return content;
	}
}
