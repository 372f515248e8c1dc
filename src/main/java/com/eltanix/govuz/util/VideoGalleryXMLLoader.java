package com.eltanix.govuz.util;

import android.util.Log;

import com.eltanix.govuz.db.wrappers.VideoGalleryWrapper;

import java.util.ArrayList;
import java.util.Vector;

public class VideoGalleryXMLLoader {

	/**
	 * Each item carries a title, the video's url and a date. Returns an empty list, never null,
	 * when nothing came.
	 */
	public ArrayList<VideoGalleryWrapper> getVideoList(String url) {
		Log.d("myLogs", url);
		ArrayList<VideoGalleryWrapper> list = new ArrayList<VideoGalleryWrapper>();
		SimpleXML xml = SimpleXML.loadXml(Util.getData(url));
		if (xml != null && xml.getChildren().size() > 0) {
			Vector<SimpleXML> item_children = xml.getChildren().get(0).getChildren("item");
			for (SimpleXML item : item_children) {
				VideoGalleryWrapper video = new VideoGalleryWrapper();
				video.setTitle(item.getNodeByPath("title", false).getText());
				video.setUrl(item.getNodeByPath("url", false).getText());
				video.setDate(item.getNodeByPath("date", false).getText());
				list.add(video);
			}
		}
		return list;
	}
}
