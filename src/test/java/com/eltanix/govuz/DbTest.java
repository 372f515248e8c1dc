/*
 * Checks the app's local cache through its loaders and the DB that API hands out. A feed is
 * downloaded at most once a day for each language. Stored rows are visible only under the language
 * they were written in. A failed download leaves the stored rows readable. Category news keeps the
 * first row of a repeated id. Each test switches the resource locale with setLanguage before it
 * opens the DB or runs a loader, since what it expects to read depends on the language in effect.
 * AppTest.forgetDb clears API's instance before every test, so no DB carries over from one test to
 * the next.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.preference.PreferenceManager;

import com.eltanix.govuz.db.API;
import com.eltanix.govuz.db.DB;
import com.eltanix.govuz.db.wrappers.CitizenWrapper;
import com.eltanix.govuz.db.wrappers.NewsWrapper;
import com.eltanix.govuz.db.wrappers.SocialWrapper;
import com.eltanix.govuz.db.wrappers.VideoGalleryWrapper;
import com.eltanix.govuz.fragments.loaders.ForCitizenFragmentLoader;
import com.eltanix.govuz.fragments.loaders.SocialFragmentLoader;
import com.eltanix.govuz.fragments.loaders.TodayNewsFragmentLoader;
import com.eltanix.govuz.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The cache: a feed fetched at most once a day per language, rows scoped by language.
 */
@RunWith(RobolectricTestRunner.class)
public class DbTest extends AppTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Changes the locale in the application's shared Resources configuration. The tests call it
	 * before db.open() and before each loader run, so rows and preference keys follow the new
	 * language.
	 */
	private void setLanguage(String language) {
		Resources res = app.getResources();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(language);
		res.updateConfiguration(conf, res.getDisplayMetrics());
	}

	@Test
	public void feedIsFetchedOnceADayPerLanguage() {
		setLanguage("ru");
		TodayNewsFragmentLoader loader = new TodayNewsFragmentLoader(app, 0);
		assertEquals("Тестовая новость дня", loader.loadInBackground().get(0).getTitle());
		// The last-update day is stored under a key built from the loader's number and the
		// language, here 0 and ru. Its value is today's date as Util.formatDate writes it.
		assertEquals(Util.formatDate(System.currentTimeMillis()), PreferenceManager
				.getDefaultSharedPreferences(app).getString("itemLastUpdateDay0_ru", null));
		DB db = API.getInstance(app);
		db.open();
		// Only the table is cleared and the preference is left in place. The next load then
		// returns nothing, which shows that ru is not fetched again on the same day.
		db.clearNewsTable();
		db.close();
		assertEquals(0, loader.loadInBackground().size());
		// uz has no day mark yet, so the same loader fetches the uz feed and finds its title.
		setLanguage("uz");
		assertEquals("Kun yangiligi", loader.loadInBackground().get(0).getTitle());
		// A feed that is not there leaves the day unmarked, so the next load asks again.
		TodayNewsFragmentLoader missing = new TodayNewsFragmentLoader(app, 2);
		assertEquals(0, missing.loadInBackground().size());
		assertFalse(missing.isUpdated());
	}

	@Test
	public void rowsAndClearingAreScopedToTheLanguage() {
		DB db = API.getInstance(app);
		VideoGalleryWrapper video = new VideoGalleryWrapper();
		// The same wrapper is written once under each language, each time after the switch, so the
		// two rows differ only in language and title.
		for (String language : new String[] { "ru", "uz" }) {
			setLanguage(language);
			db.open();
			video.setTitle(language);
			db.addRecToVideoGallery(video);
		}
		// The loop ends under uz, so only the uz row is visible.
		assertEquals(1, db.getVideoGallery().size());
		assertEquals("uz", db.getVideoGallery().get(0).getTitle());
		db.clearVideoList();
		// Once every uz row is gone, getVideoGallery gives null rather than an empty list.
		assertNull(db.getVideoGallery());
		setLanguage("ru");
		db.open();
		// The ru row survives, so clearVideoList removed only the rows of the current language.
		assertEquals("ru", db.getVideoGallery().get(0).getTitle());
		db.close();
	}

	/** Neither healthcare_ru.xml nor social_uz.xml is served: the stored rows stay. */
	@Test
	public void aFailedFetchKeepsWhatIsStored() {
		setLanguage("ru");
		DB db = API.getInstance(app);
		db.open();
		CitizenWrapper citizen = new CitizenWrapper();
		citizen.setText("Сохранённый раздел");
		citizen.setLinks(new ArrayList<CitizenWrapper.InnerWrapper>());
		db.addRecToCitizen(citizen, 1);
		db.close();
		// With nothing served for section 1 in ru, the loader still returns the text stored above.
		assertEquals("Сохранённый раздел", new ForCitizenFragmentLoader(app, 1).loadInBackground().getText());
		setLanguage("uz");
		db.open();
		SocialWrapper social = new SocialWrapper();
		SocialWrapper.InnerWrapper item = new SocialWrapper.InnerWrapper();
		item.setTitle("Twitter");
		social.setList(new ArrayList<SocialWrapper.InnerWrapper>(Arrays.asList(item)));
		db.addRecToSocial(social);
		db.close();
		// The same holds for the social list under uz: the stored item comes back after the failed
		// fetch.
		assertEquals("Twitter", new SocialFragmentLoader(app).loadInBackground().getList().get(0).getTitle());
	}

	@Test
	public void categoryNewsKeepsTheFirstRowOfARepeatedId() {
		setLanguage("ru");
		DB db = API.getInstance(app);
		db.open();
		NewsWrapper news = new NewsWrapper();
		news.setId(900);
		news.setTitle("first");
		// Both calls use id 900 and category 1, so the second title must not replace the first.
		db.addRecToRestNews(news, 1);
		news.setTitle("second");
		db.addRecToRestNews(news, 1);
		// Reading back gives a single row, and that row has the first title.
		Cursor c = db.getRestNews(1);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("first", c.getString(c.getColumnIndex("title")));
		c.close();
		db.close();
	}
}
