/*
 * Opens the page named by the url extra in a WebView that uses ModifiedWebViewClient. The page
 * sits under a custom action bar that shows the title extra and a home image, which simply
 * finishes the activity. Each time the activity returns to the foreground it reapplies the stored
 * fullscreen and backlight preferences.
 */
package com.eltanix.govuz.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.eltanix.govuz.R;
import com.eltanix.govuz.util.ModifiedWebViewClient;
import com.eltanix.govuz.util.Util;

public class DetailWebView extends SherlockActivity {
	private String titleTextl;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		// Read before prepareActionBar, which copies it into the custom title view.
		titleTextl = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");
		WebView webView = (WebView) findViewById(R.id.detail_news);
		webView.setWebViewClient(new ModifiedWebViewClient());
		webView.loadUrl(url);
		prepareActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Preferences are read on every resume, so a change made elsewhere takes effect when the
		// user comes back; both default to off.
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean backLight = shp.getBoolean("backlight", false);
		boolean fullScreen = shp.getBoolean("fullscreen", false);
		Util.toggleFullscreen(this, fullScreen);
		Util.toggleBackLight(this, backLight);
	}

	private void prepareActionBar() {
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View v = getLayoutInflater().inflate(R.layout.custom_actionbar_back,
				null);
		ImageView imageViewHome = (ImageView) v
				.findViewById(R.id.imageViewHomeButton);
		TextView title = (TextView) v.findViewById(R.id.textVievCustomTitle);
		title.setText(titleTextl);
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Full width lets the custom layout span the whole bar.
		getSupportActionBar().setCustomView(v,
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));
		// Hiding the built-in home icon and title leaves the custom view as the bar's only
		// content.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

}
