/*
 * Middle level of the register tree: it sits in DocsWrapper's list and holds File entries. Its
 * list reads as null until setList is called.
 */
package com.eltanix.govuz.db.wrappers.docs;

import java.util.ArrayList;

/**
 * A register item with its files.
 */
public class Item {

	private String id;
	private String title;
	private ArrayList<File> list;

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

	public ArrayList<File> getList() {
		return list;
	}

	public void setList(ArrayList<File> list) {
		this.list = list;
	}
}
