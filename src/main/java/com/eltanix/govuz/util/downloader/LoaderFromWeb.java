/*
 * Downloads a bitmap from a URL on a background thread through ImageLoader, then sets it on an
 * ImageView on the UI thread; execute takes the view first, then the URL string.
 */
package com.eltanix.govuz.util.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

public class LoaderFromWeb extends AsyncTask<Object, Void, Bitmap> {

    private ImageView photo;
    private String url;
    private Context ctx;

    public LoaderFromWeb (Context ctx) {
        this.ctx = ctx;
    }

    @Override
    protected Bitmap doInBackground(Object... params) {
        photo = (ImageView) params[0];
        url = (String) params[1];
        Log.d("myLogs", "loader web " + url);
       return ImageLoader.loadImageFromURL(url);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed load returns null and keeps the view's current image.
        if(bitmap != null)
        photo.setImageBitmap(bitmap);
    }
}
