/*
 * Shows one photo full screen in a zoomable TouchImageView with its title below. The image view,
 * id and realImage URL from the intent go to LoaderForPhotoGalleryReal, which loads the photo in
 * the background.
 */
package com.eltanix.govuz.activities;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.eltanix.govuz.R;
import com.eltanix.govuz.util.TouchImageView;
import com.eltanix.govuz.util.Util;
import com.eltanix.govuz.util.downloader.LoaderForPhotoGalleryReal;

public class RealPhotoActivity extends SherlockActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_zoomed);
		getSupportActionBar().hide();
		String id = getIntent().getStringExtra("id");
		String text = getIntent().getStringExtra("title");
		String realImageUrl = getIntent().getStringExtra("realImage");
		TouchImageView img = (TouchImageView) findViewById(R.id.imageEnhance);
		TextView twSubTitle = (TextView) findViewById(R.id.textViewSubTitle);
		twSubTitle.setText(text);
		// Zoom is capped at a factor of 4.
		img.setMaxZoom(4f);
		try {
			new LoaderForPhotoGalleryReal(this).execute(img, id, realImageUrl);
		}
		catch (Exception e) {
			Toast.makeText(this, getString(R.string.no_net), Toast.LENGTH_SHORT)
					.show();
			Log.d("myLogs", e.toString());
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Forced on regardless of the stored preferences.
		Util.toggleBackLight(this, true);
		Util.toggleFullscreen(this, true);
	}
}
