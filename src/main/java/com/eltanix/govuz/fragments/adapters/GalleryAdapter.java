/*
 * Binds a list of photo-gallery entries to cells and shows each entry's preview bitmap from an
 * in-memory LRU cache keyed by the entry id. When the bitmap is not cached, the cell shows a
 * placeholder and a LoaderForPhotoGalleryPreview task is started for it. One cache is created per
 * adapter and the same instance is handed to every task the adapter starts. Tapping a cell plays a
 * scale-out animation and opens RealPhotoActivity with the entry's id, title and full-image value
 * as extras.
 */
package com.eltanix.govuz.fragments.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.RealPhotoActivity;
import com.eltanix.govuz.db.wrappers.PhotoGalleryWrapper;
import com.eltanix.govuz.util.downloader.LoaderForPhotoGalleryPreview;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	
	
	/**
	 * Backing entries; the positions given to getView and getItem index straight into this list.
	 */
	private ArrayList<PhotoGalleryWrapper> list;
	/**
	 * Preview bitmaps keyed by entry id. The adapter itself only reads this cache; the same
	 * instance is passed to each loader task.
	 */
	private LruCache<String, Bitmap> mMemoryCache;
	private Context context;
	
	
	public GalleryAdapter(Context context, ArrayList<PhotoGalleryWrapper> list) {
		
		this.list = list;
		this.context = context;
		
		// The cache budget and sizeOf are both in kilobytes. Example: a 64 MB heap gives a 65536
		// KB budget, and an eighth of it is handed to the cache.
		final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
	    final int cacheSize = maxMemory / 8;

	    mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
	            @Override
	            protected int sizeOf(String key, Bitmap bitmap) {
	                // The size is in kilobytes to match the budget. Example: 200 rows of 800 bytes
	                // is 160000 bytes, which is 156 KB after integer division.
	                return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	            }
	    };
		
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PhotoGalleryWrapper getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		Log.d("myLogs", "pos="+position);
		// A recycled view still holds the previous entry's image, animation and listener until the
		// steps below overwrite them.
		View lv = convertView;
		final PhotoGalleryWrapper wrapper = getItem(position);
		
		if (lv == null) {
			lv = ((LayoutInflater) context
	                .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
	                .inflate(R.layout.photo_item, viewGroup, false);
		}
		
		
		ImageView imageView = (ImageView) lv.findViewById(R.id.imageViewPhotoGallery);

		Bitmap bmp = getBitmapFromMemCache(wrapper.getId());
		
		if(bmp == null) {
			// The placeholder goes in before the task starts, so a recycled cell does not keep
			// showing another entry's image while it waits.
			imageView.setImageResource(R.drawable.zaglushka_dlya_fotogallereya);
			
			LoaderForPhotoGalleryPreview loader = new LoaderForPhotoGalleryPreview(context);
			// bmp is null on this branch. The task receives the target view, the entry and the
			// shared cache.
			loader.execute(imageView, wrapper, bmp, mMemoryCache);
			
		}
		else {
			imageView.setImageBitmap(bmp);
		}
		
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.gallery_scale_in);
		lv.setAnimation(anim);
		
		
		
		// The listener is replaced on every bind, so on a recycled view it captures the current
		// wrapper and not the one from an earlier position.
		lv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Animation anim = AnimationUtils.loadAnimation(context, R.anim.gallery_scale_out);
				v.startAnimation(anim);
				
				Intent intent = new Intent(context, RealPhotoActivity.class);
				intent.putExtra("id", wrapper.getId())
						.putExtra("title", wrapper.getTitle())
						.putExtra("realImage", wrapper.getRealImage());
				context.startActivity(intent);
			}
		});
			
		
		return lv;
	}
	

	private Bitmap getBitmapFromMemCache(String id) {
		        return mMemoryCache.get(id);
	}
	

}
