/*
 * Holds one symbol entry: its text, an image, and an internal link's title and url. All four are
 * strings stored as given and are null until set.
 */
package com.eltanix.govuz.db.wrappers;

public class SymbolsWrapper {

	private String text;
	private String img;
	private String internalLinkTitle;
	private String internalLinkUrl;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getInternalLinkTitle() {
		return internalLinkTitle;
	}

	public void setInternalLinkTitle(String internalLinkTitle) {
		this.internalLinkTitle = internalLinkTitle;
	}

	public String getInternalLinkUrl() {
		return internalLinkUrl;
	}

	public void setInternalLinkUrl(String internalLinkUrl) {
		this.internalLinkUrl = internalLinkUrl;
	}
}
