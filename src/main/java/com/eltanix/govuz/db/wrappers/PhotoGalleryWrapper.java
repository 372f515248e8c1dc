/*
 * One gallery photo as read by PhotoGalleryXMLLoader: the item's id attribute, its title, and the
 * urls of a preview picture and of the full one.
 */
package com.eltanix.govuz.db.wrappers;

public class PhotoGalleryWrapper {

	private String title;
	private String id;
	private String previewImage;
	private String realImage;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPreviewImage() {
		return previewImage;
	}

	public void setPreviewImage(String previewImage) {
		this.previewImage = previewImage;
	}

	public String getRealImage() {
		return realImage;
	}

	public void setRealImage(String realImage) {
		this.realImage = realImage;
	}
}
