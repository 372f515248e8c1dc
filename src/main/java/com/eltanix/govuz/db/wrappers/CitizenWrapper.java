package com.eltanix.govuz.db.wrappers;

/**
 * A titled section: the title on top of GovAuthoritiesWrapper's text and links.
 */
public class CitizenWrapper extends GovAuthoritiesWrapper {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
