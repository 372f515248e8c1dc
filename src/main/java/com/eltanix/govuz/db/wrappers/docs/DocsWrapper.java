/*
 * Top level of the register tree: a section holds Items, and each Item holds Files. The list field
 * is null until setList is called.
 */
package com.eltanix.govuz.db.wrappers.docs;

import java.util.ArrayList;

/**
 * A section of the document register with its items.
 */
public class DocsWrapper {

	private String id;
	private String title;
	private ArrayList<Item> list;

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

	public ArrayList<Item> getList() {
		return list;
	}

	public void setList(ArrayList<Item> list) {
		this.list = list;
	}
}
