/*
 * Turns a list of VideoGalleryWrapper entries into rows, one per entry in list order, reusing the
 * news_item layout for the title and date. Rows are recycled through convertView, and ids are
 * plain positions.
 */
package com.eltanix.govuz.fragments.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.db.wrappers.VideoGalleryWrapper;

import java.util.ArrayList;

/**
 * Video rows: title and date, in the news row layout without its picture.
 */
public class VideoAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<VideoGalleryWrapper> list;

	public VideoAdapter(Context context, ArrayList<VideoGalleryWrapper> list) {
		this.list = list;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view handed back by the list is refilled with this entry's text instead of inflating a
		// new one.
		View lv = convertView;
		if (lv == null)
			lv = inflater.inflate(R.layout.news_item, parent, false);
		VideoGalleryWrapper video = list.get(position);
		((TextView) lv.findViewById(R.id.textViewItemTitle)).setText(video.getTitle());
		((TextView) lv.findViewById(R.id.textViewItemDate)).setText(video.getDate());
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
		// The position doubles as the id, since the list has no stable ids.
		return position;
	}
}
