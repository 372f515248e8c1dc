/*
 * One navigation menu row: a label, a drawable resource ID for its icon, and an optional tag
 * object.
 */
package com.eltanix.govuz.db.wrappers;

public class NavMenuWrapper {

	private String text;
	/**
	 * Drawable resource ID; 0 until set.
	 */
	private int img;
	private Object tag;

	public String getText() {
		return text;
	}

	public void setText(String name) {
		this.text = name;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	public Object getTag() {
		return tag;
	}
}
