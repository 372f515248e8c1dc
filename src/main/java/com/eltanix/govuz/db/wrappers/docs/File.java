/*
 * Leaf of the register tree below DocsWrapper and Item; its name matches java.io.File, so code
 * that uses both needs a qualified name.
 */
package com.eltanix.govuz.db.wrappers.docs;

/**
 * A downloadable file of a register item.
 */
public class File {

	private String date;
	private String title;
	private String url;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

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
}
