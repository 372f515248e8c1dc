package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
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
import com.eltanix.govuz.fragments.NewsToday;
import com.eltanix.govuz.fragments.PhoneNumbers;
import com.eltanix.govuz.fragments.PhotoGallery;
import com.eltanix.govuz.fragments.RegisterServices;
import com.eltanix.govuz.fragments.Social;
import com.eltanix.govuz.fragments.VideoGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest extends AppTest {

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
		for (int row = SECTIONS.length - 1; row >= 0; row--) {
			if (SECTIONS[row] == null)
				continue;
			openEntry(activity, row);
			assertEquals(names[row], title.getText().toString());
			assertEquals(SECTIONS[row], activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
			assertTrue(!activity.getSlidingMenu().isMenuShowing());
		}
	}

	@Test
	public void feedbackOffersMailWithSubjectAndText() {
		MainActivity activity = start();
		openEntry(activity, 13);
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Отзыв о приложении", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Здравствуйте!", mail.getStringExtra(Intent.EXTRA_TEXT));
	}
}
