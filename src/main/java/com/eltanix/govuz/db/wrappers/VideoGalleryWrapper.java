/*
 * One video entry of three strings; VideoAdapter shows its title and date as a row's two text
 * lines.
 */
package com.eltanix.govuz.db.wrappers;

public class VideoGalleryWrapper {

	private String title;
	private String url;
	private String date;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
