/*
 * Fills list rows from SocialWrapper.InnerWrapper entries, showing each title in upper case next
 * to an icon chosen by matching the title against two network names. Rows are inflated only when
 * no recycled view is supplied.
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
import com.eltanix.govuz.db.wrappers.SocialWrapper;

import java.util.ArrayList;

public class SocialAdapter extends BaseAdapter {

	/**
	 * Obtained once from the context in the constructor and reused for every inflated row.
	 */
	private LayoutInflater inflater;
	private Context ctx;
	private ArrayList<SocialWrapper.InnerWrapper> ll;
	

	public SocialAdapter(Context context, ArrayList<SocialWrapper.InnerWrapper> ll) {
		
		this.ll = ll;
		ctx = context;
		inflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
	}

	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View lv = null;
		
		if (convertView == null) {
            lv = inflater.inflate(R.layout.social_item, parent, false);
		}
		else {
			lv = convertView;
		}
		
		SocialWrapper.InnerWrapper tempItem = ll.get(position);
		
		TextView tw = (TextView) lv.findViewById(R.id.textViewSocialItem);
		tw.setText(tempItem.getTitle().toUpperCase());
		
		ImageView img = (ImageView) lv.findViewById(R.id.imageViewSocialImage);
		
		// Titles are matched ignoring case. Any other title shows no image.
		if(tempItem.getTitle().equalsIgnoreCase("twitter"))
			img.setImageResource(R.drawable.twitter);
		else if(tempItem.getTitle().equalsIgnoreCase("facebook"))
			img.setImageResource(R.drawable.facebook);
		else
			img.setImageDrawable(null);
		
		return lv;
	}

	@Override
	public int getCount() {
		return ll.size();
	}

	@Override
	public Object getItem(int position) {
		return ll.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are only positions, so they change when the list is reordered.
		return position;
	}

}
