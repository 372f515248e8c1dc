/*
 * Turns a list of NewsWrapper entries into rows of the news_item layout, in list order. For each
 * row, getView sets the title and date, then starts a picture load with the row's ImageView and
 * url. It uses LoaderFromSD when ImageLoader reports the url cached, and LoaderFromWeb otherwise.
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
import com.eltanix.govuz.db.wrappers.NewsWrapper;
import com.eltanix.govuz.util.downloader.ImageLoader;
import com.eltanix.govuz.util.downloader.LoaderFromSD;
import com.eltanix.govuz.util.downloader.LoaderFromWeb;

import java.util.ArrayList;

/**
 * News rows: title, date and, where the entry has one, its picture from the picture cache or
 * else the web.
 */
public class NewsAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Kept for the picture loaders, which each take a context.
	 */
	private Context ctx;
	private ArrayList<NewsWrapper> list;

	public NewsAdapter(Context context, ArrayList<NewsWrapper> list) {
		this.list = list;
		ctx = context;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View lv = convertView;
		if (lv == null)
			lv = inflater.inflate(R.layout.news_item, parent, false);
		NewsWrapper news = list.get(position);
		((TextView) lv.findViewById(R.id.textViewItemTitle)).setText(news.getTitle());
		((TextView) lv.findViewById(R.id.textViewItemDate)).setText(news.getDay());
		ImageView img = (ImageView) lv.findViewById(R.id.imageViewItem);
		// Clears any picture a recycled row still shows from an earlier entry, so it does not
		// appear under this title while the new one loads.
		img.setImageDrawable(null);
		String url = news.getImage();
		if (url != null && url.length() > 0) {
			img.setVisibility(View.VISIBLE);
			if (ImageLoader.isCached(url))
				new LoaderFromSD(ctx).execute(img, url);
			else
				new LoaderFromWeb(ctx).execute(img, url);
		} else {
			// A row without a picture url hides the view entirely, so it takes no room in the row.
			img.setVisibility(View.GONE);
		}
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
		return position;
	}
}
