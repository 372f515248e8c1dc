/*
 * Backs the navigation menu with a list of NavMenuWrapper entries, one row each, in list order.
 * getView reuses recycled rows, filling the icon from a drawable resource id and the label from
 * the entry's text.
 */
package com.eltanix.govuz.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.db.wrappers.NavMenuWrapper;

import java.util.ArrayList;

/**
 * Menu rows: the entry's icon and text.
 */
public class NavMenuAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<NavMenuWrapper> list;

	public NavMenuAdapter(Context context, ArrayList<NavMenuWrapper> list) {
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are recycled: a view passed back in is refilled rather than inflated again, so both
		// the icon and the label must be set on every call.
		View lv = convertView;
		if (lv == null)
			lv = inflater.inflate(R.layout.nav_menu_item, parent, false);
		NavMenuWrapper item = list.get(position);
		((ImageView) lv.findViewById(R.id.navMenuItemImageView)).setImageResource(item.getImg());
		((TextView) lv.findViewById(R.id.navMenuItemTextView)).setText(item.getText());
		return lv;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they do not stay with an entry if the list changes.
		return position;
	}
}
