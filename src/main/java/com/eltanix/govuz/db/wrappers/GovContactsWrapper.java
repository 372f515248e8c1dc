/*
 * A plain holder for one contact entry: title, address, phone, a link with its caption, and glink,
 * all as strings. The setters store values as given, with no checks, so each field stays null
 * until it is set.
 */
package com.eltanix.govuz.db.wrappers;

public class GovContactsWrapper {

	private String title;
	private String address;
	private String tel;
	private String url;
	private String urlTitle;
	private String glink;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlTitle(String urlTitle) {
		this.urlTitle = urlTitle;
	}

	public String getGlink() {
		return glink;
	}

	public void setGlink(String glink) {
		this.glink = glink;
	}
}
