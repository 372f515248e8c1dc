/*
 * Carries one news entry to the list rows, where NewsAdapter reads its title, day and image.
 */
package com.eltanix.govuz.db.wrappers;

/**
 * One news entry. The id is set as a number and read back as text.
 */
public class NewsWrapper {

	private int id;
	private String title;
	private String content;
	private String source;
	private String day;
	private String image;

	/**
	 * An unset id reads as "0", since the int field defaults to zero; for example, setId(42) makes
	 * this return "42".
	 */
	public String getId() {
		return String.valueOf(id);
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	/**
	 * NewsAdapter treats null or empty as no picture and hides the row's image view.
	 */
	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
