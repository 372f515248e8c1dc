package com.eltanix.govuz.fragments;

import android.content.Intent;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockPreferenceActivity;
import com.eltanix.govuz.R;
import com.eltanix.govuz.activities.MainActivity;

/**
 * Language, keep screen on and full screen, stored under "language", "backlight" and
 * "fullscreen". MainActivity finishes when it opens this screen, so leaving it starts
 * MainActivity again, which applies them.
 */
public class Settings extends SherlockPreferenceActivity {

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}
}
