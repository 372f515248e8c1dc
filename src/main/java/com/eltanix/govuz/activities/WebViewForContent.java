/*
 * Renders an HTML fragment passed in the "url" extra inside a WebView, under a custom action bar
 * titled from the "title" extra. The fragment is wrapped in a minimal UTF-8 document that links a
 * stylesheet from the app's assets, and the page's navigation goes through ModifiedWebViewClient.
 * onResume applies the shared full-screen and backlight preferences again each time the screen
 * returns.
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

public class WebViewForContent extends SherlockActivity {

	/**
	 * Read in onCreate before prepareActionBar runs, which copies it into the custom title view.
	 */
	private String titleTextl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.web_view);

		titleTextl = getIntent().getStringExtra("title");
		// The value under this key is inserted as body markup, not loaded as an address.
		String content = getIntent().getStringExtra("url");

		WebView webView = (WebView) findViewById(R.id.detail_news);

		// For content "<p>Hi</p>" the page body is exactly that paragraph, styled by the asset
		// stylesheet.
		String ss = ""
				+ "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
				+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/html/css/style.css\" />"
				+ "</head><body>" + content + "</body></html>";

		// The client is set before loading, so the first page's navigation already goes through
		// it.
		webView.setWebViewClient(new ModifiedWebViewClient());

		// UTF-8 here matches the meta charset in the wrapper, so the body text is decoded as
		// UTF-8.
		webView.loadDataWithBaseURL("", ss, "text/html", "UTF-8", null);

		prepareActionBar();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this);
		boolean backLight = shp.getBoolean("backlight", false); 
		// Unset preferences read as false, so a fresh install gets both toggles off.
		boolean fullScreen = shp.getBoolean("fullscreen", false);

		Util.toggleFullscreen(this, fullScreen);
		Util.toggleBackLight(this, backLight);
	}

	// //////////////////////////////////////// actionbar ////////////////

	private void prepareActionBar() {
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View v = getLayoutInflater()
				.inflate(R.layout.custom_actionbar_back, null);
		ImageView imageViewHome = (ImageView) v
				.findViewById(R.id.imageViewHomeButton);
		TextView title = (TextView) v.findViewById(R.id.textVievCustomTitle);

		title.setText(titleTextl);

		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closing the activity returns the user to the screen that launched it.
				WebViewForContent.this.finish();
			}

		});

		getSupportActionBar().setCustomView(v,
				new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));

		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

}
