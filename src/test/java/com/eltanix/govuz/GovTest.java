/*
 * Drives the main screen through the government authorities section (menu entry 1) and the
 * government contacts section (entry 2). It taps list rows and checks the intents they start. The
 * titles, addresses and extras expected here are those of the feeds served to the tests.
 * ContactsActivity is launched with the started intent to check what the dialog shows and what its
 * call button dials.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.eltanix.govuz.activities.ContactsActivity;
import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.activities.WebViewForContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Government authorities and government contacts.
 */
@RunWith(RobolectricTestRunner.class)
public class GovTest extends AppTest {

	/** Links with an empty title are skipped; web links open the browser, the others the app's page. */
	@Test
	public void authoritiesShowTextAndLinksAndRegionalContacts() {
		MainActivity activity = start();
		openEntry(activity, 1);
		assertNotNull(findText(activity, "Глава государства"));
		// A row holding a web link starts an ACTION_VIEW intent with the link as its data.
		tapRow(findText(activity, "Сайт Президента"));
		Intent browser = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://president.example", browser.getDataString());
		// A link that is not a web address opens WebViewForContent, and the link's text travels in
		// the url extra.
		tapRow(findText(activity, "Полномочия"));
		Intent page = nextStarted(activity);
		assertEquals(WebViewForContent.class.getName(), page.getComponent().getClassName());
		assertEquals("Полномочия по Конституции", page.getStringExtra("url"));

		((ViewPager) activity.findViewById(R.id.pagerSymbols)).setCurrentItem(6);
		// On page 6 of the pager, a regional row hands its address and map link to
		// ContactsActivity as extras.
		tapRow(findText(activity, "Хокимият области"));
		Intent contacts = nextStarted(activity);
		assertEquals(ContactsActivity.class.getName(), contacts.getComponent().getClassName());
		assertEquals("ул. Областная, 1", contacts.getStringExtra("address"));
		assertEquals("http://maps.example/r", contacts.getStringExtra("geo"));
	}

	/** The old form takes the title from link\\title and may lack a map link; the new one has a title node. */
	@Test
	public void contactsOfBothFeedFormsOpenTheContactsDialog() {
		MainActivity activity = start();
		openEntry(activity, 2);
		tapRow(findText(activity, "Министерство финансов"));
		ContactsActivity dialog = launch(ContactsActivity.class, nextStarted(activity));
		assertNotNull(findText(dialog, "пл. Мустакиллик, 5"));
		assertNotNull(findText(dialog, "http://mf.example"));
		assertNotNull(findText(dialog, "http://maps.example/mf"));
		// The call button starts an intent whose data is the entry's number behind a tel: scheme.
		dialog.findViewById(R.id.imageViewGovContactsCall).performClick();
		assertEquals("tel:+998 71 000-00-02", nextStarted(dialog).getDataString());

		tapRow(findText(activity, "Министерство юстиции"));
		dialog = launch(ContactsActivity.class, nextStarted(activity));
		// This entry comes in the old form without a map link, so the dialog hides the map row
		// with GONE.
		assertEquals(View.GONE, dialog.findViewById(R.id.TextViewGEO).getVisibility());

		((ViewPager) activity.findViewById(R.id.pagerGovContacts)).setCurrentItem(7);
		// Page 7 holds entries of the new form. When an entry has no map link, no geo extra is
		// sent at all.
		tapRow(findText(activity, "Ассоциация банков"));
		Intent intent = nextStarted(activity);
		assertEquals("ул. Банковская, 2", intent.getStringExtra("address"));
		assertEquals("+998 71 000-00-04", intent.getStringExtra("tel"));
		assertNull(intent.getStringExtra("geo"));
	}
}
