/*
 * Holds one page's text plus a list of titled links; InnerWrapper setters return the instance, so
 * a link can be built as new InnerWrapper().setTitle(t).setUrl(u).
 */
package com.eltanix.govuz.db.wrappers;

import java.util.ArrayList;

public class GovAuthoritiesWrapper {

	private String content;
	private ArrayList<InnerWrapper> links;

	public String getText() {
		return content;
	}

	public void setText(String text) {
		this.content = text;
	}

	public ArrayList<InnerWrapper> getLinks() {
		return links;
	}

	/**
	 * The list is stored as passed, so later changes the caller makes to it show through.
	 */
	public void setLinks(ArrayList<InnerWrapper> links) {
		this.links = links;
	}

	public static class InnerWrapper {
		private String content;
		private String title;

		public String getTitle() {
			return title;
		}

		public InnerWrapper setTitle(String title) {
			this.title = title;
			return this;
		}

		public String getUrl() {
			return content;
		}

		public InnerWrapper setUrl(String url) {
			this.content = url;
			return this;
		}

	}
}
