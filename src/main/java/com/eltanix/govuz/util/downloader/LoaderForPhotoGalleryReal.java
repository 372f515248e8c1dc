package com.eltanix.govuz.util.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.eltanix.govuz.util.TouchImageView;

/**
 * Loads the full photo, from the picture cache first and else from the web, and shows it.
 */
public class LoaderForPhotoGalleryReal extends AsyncTask<Object, Void, Bitmap> {

	private TouchImageView photo;
	private Context ctx;

	public LoaderForPhotoGalleryReal(Context ctx) {
		this.ctx = ctx;
	}

	@Override
	protected Bitmap doInBackground(Object... params) {
		// Expects the TouchImageView, the photo's id (unused) and the full picture's url.
		photo = (TouchImageView) params[0];
		String url = (String) params[2];
		Bitmap bitmap = ImageLoader.loadImageFromSD(url, ctx);
		return bitmap != null ? bitmap : ImageLoader.loadImageFromURL(url);
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null)
			photo.setImageBitmap(bitmap);
	}
}
