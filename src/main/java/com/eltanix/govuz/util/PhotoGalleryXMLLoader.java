package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.PhotoGalleryWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class PhotoGalleryXMLLoader {

	/**
	 * Each item carries an id attribute, a title and the urls of its preview and full picture.
	 * Returns an empty list, never null, when nothing came.
	 */
	public ArrayList<PhotoGalleryWrapper> getPhotoList(String url) {
		Log.d("myLogs", url);
		ArrayList<PhotoGalleryWrapper> list = new ArrayList<PhotoGalleryWrapper>();
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			for (SimpleXML item : item_children) {
				PhotoGalleryWrapper photo = new PhotoGalleryWrapper();
				photo.setId(item.getAttr("id"));
				photo.setTitle(item.getNodeByPath("title", false).getText());
				photo.setPreviewImage(item.getNodeByPath("previewImage", false).getText());
				photo.setRealImage(item.getNodeByPath("realImage", false).getText());
				list.add(photo);
			}
		}
		return list;
	}
}
