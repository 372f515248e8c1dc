package com.eltanix.govuz.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

/**
 * The list pages' base: the support library's standard list view, which also allows
 * setEmptyText. setPosition, called after each setListAdapter, puts the list back at the row it
 * showed when the page was last left.
 */
public class BaseFragment extends ListFragment {

	private int position;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			position = savedInstanceState.getInt("position");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		keepPosition();
		outState.putInt("position", position);
	}

	@Override
	public void onDestroyView() {
		keepPosition();
		super.onDestroyView();
	}

	private void keepPosition() {
		if (getView() != null)
			position = getListView().getFirstVisiblePosition();
	}

	public void setPosition() {
		getListView().setSelection(position);
	}
}
