package com.eltanix.govuz.util.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v4.util.LruCache;
import android.widget.ImageView;

import com.eltanix.govuz.db.wrappers.PhotoGalleryWrapper;

/**
 * Loads a photo's preview, from the picture cache first and else from the web, keeps it in the
 * memory cache under the photo's id and shows it.
 */
public class LoaderForPhotoGalleryPreview extends AsyncTask<Object, Void, Bitmap> {

	private ImageView photo;
	private Context ctx;

	public LoaderForPhotoGalleryPreview(Context ctx) {
		this.ctx = ctx;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected Bitmap doInBackground(Object... params) {
		// Expects the ImageView, the photo, a Bitmap (unused) and the memory cache.
		photo = (ImageView) params[0];
		PhotoGalleryWrapper wrapper = (PhotoGalleryWrapper) params[1];
		LruCache<String, Bitmap> cache = (LruCache<String, Bitmap>) params[3];
		Bitmap bitmap = ImageLoader.loadImageFromSD(wrapper.getPreviewImage(), ctx);
		if (bitmap == null)
			bitmap = ImageLoader.loadImageFromURL(wrapper.getPreviewImage());
		if (bitmap != null)
			cache.put(wrapper.getId(), bitmap);
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null)
			photo.setImageBitmap(bitmap);
	}
}
