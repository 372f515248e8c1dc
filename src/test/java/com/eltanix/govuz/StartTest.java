/*
 * Covers the first screen: the Russian news title and today's item, the menu opening from the home
 * button and closing on the menu key, and the rule that back must be pressed twice to leave.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.eltanix.govuz.activities.MainActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void startShowsTodaysNewsUnderTheTitleWithTheMenuClosed() {
		MainActivity activity = start();
		TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.textVievCustomTitle);
		assertEquals("Новости", title.getText().toString());
		assertNotNull(findText(activity, "Тестовая новость дня"));
		SlidingMenu menu = activity.getSlidingMenu();
		assertFalse(menu.isMenuShowing());
		activity.getSupportActionBar().getCustomView().findViewById(R.id.imageViewHomeButton).performClick();
		assertTrue(menu.isMenuShowing());
		// The menu key toggles the menu, so an open menu closes.
		activity.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		assertFalse(menu.isMenuShowing());
	}

	@Test
	public void backLeavesOnlyWhenPressedTwiceWithinTwoSeconds() {
		MainActivity activity = start();
		activity.onBackPressed();
		assertEquals(activity.getString(R.string.back_press), ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// Waiting 2.1 s lets the two-second window lapse, so the next press counts as a first
		// press again and doesn't finish. The press after it falls within the window and finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
