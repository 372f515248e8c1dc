/*
 * Checks that settings changed on the settings screen take effect in the main screen started after
 * leaving it. The language, screen-on and full-screen settings all appear in the relaunched
 * activity.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.WindowManager;
import android.widget.TextView;

import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.fragments.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTest {

	@SuppressWarnings("deprecation")
	@Test
	public void settingsApplyWhenTheAppComesBack() {
		MainActivity activity = start();
		// Entry 15 opens settings and finishes the main activity, so settings must start a new
		// main activity on the way back.
		openEntry(activity, 15);
		assertTrue(activity.isFinishing());
		Settings settings = launch(Settings.class, nextStarted(activity));
		((ListPreference) settings.findPreference("language")).setValue("uz");
		((CheckBoxPreference) settings.findPreference("backlight")).setChecked(true);
		((CheckBoxPreference) settings.findPreference("fullscreen")).setChecked(true);
		// Back from settings starts an intent for MainActivity, which is then launched as a fresh
		// activity.
		settings.onBackPressed();
		Intent back = nextStarted(settings);
		assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());

		MainActivity again = launch(MainActivity.class, back);
		TextView title = (TextView) again.getSupportActionBar().getCustomView().findViewById(R.id.textVievCustomTitle);
		// Uzbek title and news show that the "uz" value was read when the activity was created.
		assertEquals("Yangiliklar", title.getText().toString());
		assertNotNull(findText(again, "Kun yangiligi"));
		// Each checkbox sets one window flag, and a bitwise AND tests each flag on its own.
		int flags = again.getWindow().getAttributes().flags;
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
