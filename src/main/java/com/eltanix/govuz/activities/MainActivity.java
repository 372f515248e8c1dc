/*
 * Hosts the main screen: a content container whose fragment is chosen from the navigation menu,
 * with a NavMenu fragment in the sliding panel behind it. A custom action bar title follows the
 * chosen section. switchContent maps a menu position to a fragment and title, or for two positions
 * starts another screen instead. The interface language comes from the language preference before
 * any layout is inflated, and leaving via Back takes two presses within two seconds.
 */
package com.eltanix.govuz.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.eltanix.govuz.R;
import com.eltanix.govuz.fragments.About;
import com.eltanix.govuz.fragments.AboutDeveloper;
import com.eltanix.govuz.fragments.ForBusiness;
import com.eltanix.govuz.fragments.ForCitizen;
import com.eltanix.govuz.fragments.ForForigenCitizen;
import com.eltanix.govuz.fragments.GovAuthorities;
import com.eltanix.govuz.fragments.GovContacts;
import com.eltanix.govuz.fragments.GovSymbols;
import com.eltanix.govuz.fragments.NavMenu;
import com.eltanix.govuz.fragments.NewsToday;
import com.eltanix.govuz.fragments.PhoneNumbers;
import com.eltanix.govuz.fragments.PhotoGallery;
import com.eltanix.govuz.fragments.RegisterServices;
import com.eltanix.govuz.fragments.Settings;
import com.eltanix.govuz.fragments.Social;
import com.eltanix.govuz.fragments.VideoGallery;
import com.eltanix.govuz.util.Util;
import com.eltanix.govuz.util.downloader.ImageLoader;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.Locale;

public class MainActivity extends SlidingFragmentActivity {
	private TextView title;
	/**
	 * Window, in milliseconds, during which a second Back press exits.
	 */
	private static final long MIN_SECOND_FOR_MAINTAIN = 2000L;
	/**
	 * lastPosition starts at -1, which no menu position matches, so the first switchContent call
	 * always commits its fragment; counterForReset is 1 while a first Back press waits for its
	 * second.
	 */
	private int lastPosition = -1, counterForReset = 0;
	private Handler handler;
	/**
	 * Posted after the first Back press; once it runs, the next press again shows the hint instead
	 * of exiting.
	 */
	Runnable resetter = new Runnable() {
		public void run() {
			counterForReset = 0;
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView so the layouts and strings below load in the chosen
		// language.
		setLocale();
		setContentView(R.layout.frame);
		setBehindContentView(R.layout.frame_nav_menu);
		prepareSlidingMenu();
		// Must come before switchContent, which writes into the title view this sets up.
		prepareActionBar();
		getSupportFragmentManager()
				.beginTransaction()
				.replace(R.id.content_frame_nav_menu, new NavMenu())
				.commit();
		switchContent(0);
		ImageLoader.createNoMedia(this);
		handler = new Handler();
	}

	private void setLocale() {
		Resources res = getResources();
		// The stored language code, "ru" when none is saved, becomes the locale of this activity's
		// resources.
		String s = PreferenceManager.getDefaultSharedPreferences(this)
				.getString("language", "ru");
		DisplayMetrics dm = res.getDisplayMetrics();
		android.content.res.Configuration conf = res.getConfiguration();
		conf.locale = new Locale(s);
		res.updateConfiguration(conf, dm);
	}

	private void prepareSlidingMenu() {
		SlidingMenu sm = getSlidingMenu();
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		sm.setFadeDegree(0.35f);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		sm.setBehindScrollScale(0.2f);
	}

	public boolean onOptionsItemSelected(
			com.actionbarsherlock.view.MenuItem item) {
		switch (item.getItemId()) {
		// The home item opens or closes the sliding menu; the item still goes on to the
		// superclass.
		case android.R.id.home:
			toggle();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onCreateOptionsMenu(com.actionbarsherlock.view.Menu menu) {
		// Inflate our menu.
		getSupportMenuInflater().inflate(R.menu.menu, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		// Display preferences are applied on each resume, before the superclass call, with both
		// off by default.
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean backLight = shp.getBoolean("backlight", false);
		boolean fullScreen = shp.getBoolean("fullscreen", false);
		Util.toggleFullscreen(this, fullScreen);
		Util.toggleBackLight(this, backLight);
		super.onResume();
	}

	/**
	 * Example: choosing position 3 while lastPosition is 3 builds a RegisterServices fragment and
	 * resets the title but commits nothing. Coming from 13 or 15 instead, lastPosition no longer
	 * matches, so the same section is rebuilt. A position outside 0 to 15 changes only
	 * lastPosition and the menu state.
	 */
	public void switchContent(int position) {
		Fragment f = null;
		switch (position) {
		case 0:
			f = new NewsToday();
			changeTitle(getString(R.string.nav_news));
			break;
		case 1:
			f = new GovAuthorities();
			changeTitle(getString(R.string.nav_gov));
			break;
		case 2:
			f = new GovContacts();
			changeTitle(getString(R.string.nav_cont));
			break;
		case 3:
			f = new RegisterServices();
			changeTitle(getString(R.string.nav_regi));
			break;
		case 4:
			f = new PhoneNumbers();
			changeTitle(getString(R.string.nav_tel));
			break;
		case 5:
			f = new ForCitizen();
			changeTitle(getString(R.string.nav_citi));
			break;
		case 6:
			f = new ForBusiness();
			changeTitle(getString(R.string.nav_bussi));
			break;
		case 7:
			f = new ForForigenCitizen();
			changeTitle(getString(R.string.nav_fori));
			break;
		case 8:
			f = new GovSymbols();
			changeTitle(getString(R.string.nav_symb));
			break;
		case 9:
			f = new PhotoGallery();
			changeTitle(getString(R.string.nav_phot));
			break;
		case 10:
			f = new VideoGallery();
			changeTitle(getString(R.string.nav_vide));
			break;
		case 11:
			f = new About();
			changeTitle(getString(R.string.nav_abou));
			break;
		case 12:
			f = new Social();
			changeTitle(getString(R.string.nav_soci));
			break;
		case 13:
			// Position 13 opens a chooser for a feedback email and leaves the current fragment in
			// place.
			final Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/html");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL,
					new String[] { "support@portal.example" });
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					getString(R.string.feedback_subject));
			intent.putExtra(android.content.Intent.EXTRA_TEXT,
					getString(R.string.feedback_text));
			startActivity(Intent.createChooser(intent,
					getString(R.string.menu_feedback)));
			break;
		case 14:
			f = new AboutDeveloper();
			changeTitle(getString(R.string.nav_dev));
			break;
		case 15:
			// Settings replaces this activity: it is started and this one finished.
			startActivity(new Intent(this, Settings.class));
			finish();
			break;
		}
		// Neither 13 nor 15 builds a fragment, and an unchanged position would only reload the
		// same section.
		if (position != 13 && position != 15) {
			if (f != null && position != lastPosition) {
				getSupportFragmentManager().beginTransaction()
						.replace(R.id.container, f).commit();
			}
		}
		lastPosition = position;
		// toggle flips the sliding menu, so a pick made from the open menu closes it; it also runs
		// for the initial call from onCreate.
		toggle();
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean hasEvent = true;
		// The hardware menu key opens or closes the sliding menu and is reported as handled; other
		// keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_MENU
				&& event.getAction() == KeyEvent.ACTION_UP) {
			toggle();
		}
		else {
			hasEvent = super.onKeyUp(keyCode, event);
		}
		return hasEvent;
	}

	private void prepareActionBar() {
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.action_bar_background));
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		View v = getLayoutInflater().inflate(R.layout.custom_actionbar, null);
		ImageView imageViewHome = (ImageView) v
				.findViewById(R.id.imageViewHomeButton);
		title = (TextView) v.findViewById(R.id.textVievCustomTitle);
		imageViewHome.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				toggle();
			}
		});
		getSupportActionBar().setCustomView(v,
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
	}

	void changeTitle(String s) {
		title.setText(s);
	}

	public void onBackPressed() {
		// Example: presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s each show the hint,
		// because the resetter has cleared the counter in between.
		if (counterForReset == 0) {
			Toast.makeText(this, getString(R.string.back_press),
					Toast.LENGTH_SHORT).show();
			counterForReset++;
			handler.postDelayed(resetter, MIN_SECOND_FOR_MAINTAIN);
		}
		else {
			super.onBackPressed();
		}
	}

}
