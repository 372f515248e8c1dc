/*
 * Loads a bitmap from local storage on a background thread through ImageLoader and shows it in an
 * ImageView; execute takes the view first, then the path string, and a null result leaves the view
 * unchanged.
 */
package com.eltanix.govuz.util.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

public class LoaderFromSD extends AsyncTask<Object, Void, Bitmap> {

    private ImageView photo;
    private String url;
    private Context ctx;

    public LoaderFromSD (Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        photo = (ImageView) params[0];
        url = (String) params[1];
       return ImageLoader.loadImageFromSD(url, ctx);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if(bitmap != null)
        photo.setImageBitmap(bitmap);
    }
}
