package com.eltanix.govuz.db.wrappers;

import java.util.ArrayList;

/**
 * A titled group of phone numbers. The numbers start as an empty list.
 */
public class PhoneNumbersWrapper {

	private String id;
	private String title;
	private ArrayList<String> numbers = new ArrayList<String>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ArrayList<String> getNumbers() {
		return numbers;
	}

	public void setNumbers(ArrayList<String> numbers) {
		this.numbers = numbers;
	}
}
