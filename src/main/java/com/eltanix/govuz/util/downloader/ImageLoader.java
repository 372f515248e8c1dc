package com.eltanix.govuz.util.downloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads pictures and keeps them in the app's picture cache folder on external storage, one
 * file per url.
 */
public class ImageLoader {

	private ImageLoader() {
	}

	private static File getCacheDir() {
		return new File(Environment.getExternalStorageDirectory(), "govuz/images");
	}

	private static File getFile(String url) {
		return new File(getCacheDir(), url.replaceAll("[^A-Za-z0-9._-]", "_"));
	}

	/**
	 * Puts a .nomedia file in the cache folder so the system gallery skips the cached pictures.
	 */
	public static void createNoMedia(Context ctx) {
		File dir = getCacheDir();
		dir.mkdirs();
		try {
			new File(dir, ".nomedia").createNewFile();
		} catch (IOException e) {
			Log.d("myLogs", "No picture cache " + e.toString());
		}
	}

	public static boolean isCached(String url) {
		return getFile(url).exists();
	}

	/**
	 * Returns null on any failure. A picture that was read is still returned when writing it to
	 * the cache fails.
	 */
	public static Bitmap loadImageFromURL(String url) {
		try {
			InputStream is = new URL(url).openStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = is.read(buffer)) > 0) {
				bytes.write(buffer, 0, n);
			}
			is.close();
			byte[] data = bytes.toByteArray();
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			if (bitmap != null) {
				try {
					getCacheDir().mkdirs();
					FileOutputStream out = new FileOutputStream(getFile(url));
					out.write(data);
					out.close();
				} catch (IOException e) {
					Log.d("myLogs", "Picture not cached " + e.toString());
				}
			}
			return bitmap;
		} catch (Exception e) {
			Log.e("myLogs", "Error loading picture " + e.toString());
			return null;
		}
	}

	/**
	 * The cached picture for this url, or null when there is none.
	 */
	public static Bitmap loadImageFromSD(String url, Context ctx) {
		File file = getFile(url);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}
}
