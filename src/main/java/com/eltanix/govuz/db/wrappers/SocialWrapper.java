/*
 * SocialXMLLoader always sets the list, possibly empty, and sets the image only when the feed has
 * one. Social shows the image as a list header and the list as rows.
 */
package com.eltanix.govuz.db.wrappers;

import java.util.ArrayList;

/**
 * The social networks: one image shared by all languages and a list of links.
 */
public class SocialWrapper {

	private String image;
	private ArrayList<InnerWrapper> list;

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public ArrayList<InnerWrapper> getList() {
		return list;
	}

	public void setList(ArrayList<InnerWrapper> list) {
		this.list = list;
	}

	/**
	 * One network: its title, the page url opened on a tap, and its icon, which is empty text when
	 * the feed gives none.
	 */
	public static class InnerWrapper {
		private String img;
		private String title;
		private String url;

		public String getImg() {
			return img;
		}

		public void setImg(String img) {
			this.img = img;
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
}
