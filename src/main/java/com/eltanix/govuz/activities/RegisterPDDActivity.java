/*
 * Shows a plain-text screen whose body and heading come from the launching intent's "text" and
 * "title" extras, under a custom action bar whose home image closes the activity. onCreate fills
 * the body, builds the action bar, and only then sets the heading, because changeTitle writes into
 * the title view that prepareActionBar looks up. Each time the screen resumes, the shared
 * "backlight" and "fullscreen" preferences are applied again through Util, so changes made on
 * other screens take effect on return.
 */
package com.eltanix.govuz.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.eltanix.govuz.R;
import com.eltanix.govuz.util.Util;

public class RegisterPDDActivity extends SherlockActivity {

	/**
	 * Title view inside the custom action bar; it stays null until prepareActionBar runs, so
	 * changeTitle must come after it.
	 */
	private TextView titleBar;

	private String text;
	private TextView textViewContent;
	private String title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_pdd_activity);

		// getStringExtra returns null when the launching intent lacks the extra.
		text = getIntent().getStringExtra("text");
		title = getIntent().getStringExtra("title");

		textViewContent =  (TextView)findViewById(R.id.textViewItem);
		textViewContent.setText(text);

		prepareActionBar();
		changeTitle(title);
		
	}

	// //////////////////////////////////////ActionBar

	private void prepareActionBar() {
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));

		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View v = getLayoutInflater().inflate(R.layout.custom_actionbar_back,
				null);
		ImageView imageViewHome = (ImageView) v
				.findViewById(R.id.imageViewHomeButton);
		titleBar = (TextView) v.findViewById(R.id.textVievCustomTitle);

		imageViewHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}

		});

		// FILL_PARENT width lets the custom bar span the whole action bar.
		getSupportActionBar().setCustomView(v,
				new ActionBar.LayoutParams(ActionBar.LayoutParams.FILL_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));

		// With the home icon and stock title hidden, only the custom view remains, and its image
		// serves as the back button.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

	}

	void changeTitle(String s) {
		titleBar.setText(s);
	}

	// //////////////////////////////////////ActionBar

	@Override
	protected void onResume() {

		SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this);
		// Both flags default to false when never stored, so on a fresh install both toggles
		// receive false.
		boolean backLight = shp.getBoolean("backlight", false); 
		boolean fullScreen = shp.getBoolean("fullscreen", false);

		Util.toggleFullscreen(this, fullScreen);
		Util.toggleBackLight(this, backLight);

		super.onResume();
	}

}
