/*
 * Walks the side menu. Every row that opens a section must put that section's fragment in the
 * container, set the action bar title from the menuItems array and close the sliding menu. A
 * second test leaves sections faster than their feeds load and checks that only the fragment of
 * the last one remains. A third checks that the feedback row offers a mail chooser.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.eltanix.govuz.activities.MainActivity;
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
import com.eltanix.govuz.fragments.Social;
import com.eltanix.govuz.fragments.VideoGallery;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

	/**
	 * Indexed by menu row, matching the tags that openEntry taps. null marks row 13, which opens
	 * feedback instead of a fragment. Row 15 lies past the end of the array, so the loop never
	 * reaches it.
	 */
	private static final Class<?>[] SECTIONS = { NewsToday.class, GovAuthorities.class,
			GovContacts.class, RegisterServices.class, PhoneNumbers.class, ForCitizen.class,
			ForBusiness.class, ForForigenCitizen.class, GovSymbols.class, PhotoGallery.class,
			VideoGallery.class, About.class, Social.class, null, AboutDeveloper.class };

	/** Rows 13 (feedback) and 15 (settings) open other screens; see their tests. */
	@Test
	public void everySectionRowOpensItsSectionUnderItsTitle() {
		MainActivity activity = start();
		TextView title = (TextView) activity.getSupportActionBar().getCustomView().findViewById(R.id.textVievCustomTitle);
		String[] names = activity.getResources().getStringArray(R.array.menuItems);
		// The walk runs backwards, so row 0, the section shown at start, is opened last, after
		// other sections have replaced it.
		for (int row = SECTIONS.length - 1; row >= 0; row--) {
			if (SECTIONS[row] == null)
				continue;
			openEntry(activity, row);
			assertEquals(names[row], title.getText().toString());
			assertEquals(SECTIONS[row], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
			assertTrue(!activity.getSlidingMenu().isMenuShowing());
		}
	}

	/** Sections left before their feeds arrive leave no pages behind and do not stop the app. */
	@Test
	public void leavingSectionsWhileTheyLoadLeavesOnlyTheShownOne() {
		MainActivity activity = start();
		// Taps five rows with only 1 ms of main looper time between taps, so each section is left
		// before its loader finishes. Entry 1 is the last one tapped.
		for (int entry : new int[] { 5, 6, 4, 12, 1 }) {
			activity.getSupportActionBar().getCustomView().findViewById(R.id.imageViewHomeButton).performClick();
			activity.findViewById(R.id.content_frame_nav_menu).findViewWithTag(String.valueOf(entry)).performClick();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		}
		// Waiting for text from the last section gives late loaders time to finish before the
		// fragment list is read.
		assertNotNull(findText(activity, "Глава государства"));
		List<Class<?>> sections = new ArrayList<Class<?>>();
		// The manager's list may hold null slots, so those are skipped.
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
			if (fragment != null)
				sections.add(fragment.getClass());
		// Only the menu fragment and the last section may remain, and in this order.
		assertEquals(Arrays.asList(NavMenu.class, GovAuthorities.class), sections);
	}

	@Test
	public void feedbackOffersMailWithSubjectAndText() {
		MainActivity activity = start();
		openEntry(activity, 13);
		// The feedback row starts a chooser, and the ACTION_SEND intent it wraps carries the
		// expected subject and text.
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Отзыв о приложении", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Здравствуйте!", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
