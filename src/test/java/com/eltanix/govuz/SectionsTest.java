/*
 * Visits the remaining sections from the menu and checks what each one shows or starts: the
 * dialler from phone numbers, links from the three guides, the law page and anthem download from
 * state symbols, the photo grid and the full photo with pinch zoom, the video player, the about
 * page, the social list and the developer text. The pinch helpers build two-finger MotionEvents
 * centred on a view, so the zoom can be measured as the x scale of the image matrix.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.eltanix.govuz.activities.DetailWebView;
import com.eltanix.govuz.activities.DownloaderActivity;
import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.activities.RealPhotoActivity;
import com.eltanix.govuz.activities.VideoPlayer;
import com.eltanix.govuz.fragments.PhoneNumbers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone numbers, the guides, state symbols, the galleries, about, social networks, the developer.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsTest extends AppTest {

	@Test
	public void phoneNumberImageOpensTheDialler() {
		MainActivity activity = start();
		openEntry(activity, 4);
		((View) findText(activity, "Прокуратура").getParent().getParent()).performClick();
		settle();
		View row = (View) findText(activity, "+998 71 000-10-02").getParent();
		// The call image on a number row starts ACTION_DIAL with that number behind tel:.
		row.findViewById(R.id.imageViewPhoneCallExpandableList).performClick();
		Intent dial = nextStarted(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+998 71 000-10-02", dial.getDataString());
		// A card view reused for another entry shows that entry's numbers alone.
		ListView list = ((PhoneNumbers) activity.getSupportFragmentManager().findFragmentById(R.id.container)).getListView();
		// Same reuse check as for documents: item 0's view, handed back for item 1, must hold only
		// item 1's single number.
		View card = list.getAdapter().getView(0, null, list);
		list.getAdapter().getView(1, card, list);
		ViewGroup numbers = (ViewGroup) ((ViewGroup) card.findViewById(R.id.activity_expandablelistitem_card_content)).getChildAt(0);
		assertEquals(1, numbers.getChildCount());
	}

	/** Quote entities are stripped from the link titles. */
	@Test
	public void guidesShowTheirTextOverLinks() {
		MainActivity activity = start();
		String[] feeds = { "education", "blaw", "ftourism" };
		// Menu entries 5, 6 and 7 are the three guides. Each has its own feed, named in feeds, and
		// all three share one portal link.
		for (int i = 0; i < feeds.length; i++) {
			openEntry(activity, 5 + i);
			assertNotNull(findText(activity, "Раздел " + feeds[i]));
			tapRow(findText(activity, "Портал Госуслуги"));
			assertEquals("http://services.example", nextStarted(activity).getDataString());
		}
	}

	@Test
	public void symbolsLinkToTheLawAndTheAnthemFile() {
		MainActivity activity = start();
		openEntry(activity, 8);
		// The two paragraphs must appear as a single text with a newline between them.
		assertNotNull(findText(activity, "Первый абзац\nВторой абзац"));
		findText(activity, "Закон о гербе").performClick();
		Intent law = nextStarted(activity);
		assertEquals(DetailWebView.class.getName(), law.getComponent().getClassName());
		assertEquals("http://portal.example/law", law.getStringExtra("url"));
		((ViewPager) activity.findViewById(R.id.pagerSymbols)).setCurrentItem(2);
		assertNotNull(findText(activity, "Слова гимна"));
		findText(activity, "Скачать гимн").performClick();
		Intent anthem = nextStarted(activity);
		assertEquals(DownloaderActivity.class.getName(), anthem.getComponent().getClassName());
		assertEquals("http://portal.example/anthem.mp3", anthem.getStringExtra("url"));
	}

	@Test
	public void photoPreviewOpensTheFullPhoto() {
		MainActivity activity = start();
		openEntry(activity, 9);
		GridView grid = (GridView) activity.findViewById(R.id.gridViewPhotoGallery);
		// Waits until the first grid cell shows a drawable 160 pixels wide, the width the test
		// expects of the downloaded preview.
		waitFor(() -> grid.getChildCount() > 0 && ((ImageView) grid.getChildAt(0)).getDrawable().getIntrinsicWidth() == 160);
		ImageView preview = (ImageView) grid.getChildAt(0);
		assertEquals(160, preview.getDrawable().getIntrinsicWidth());
		preview.performClick();
		Intent intent = nextStarted(activity);
		// A click on the preview passes the full picture's url in the realImage extra.
		assertEquals("http://gov.uz/img/pic.png", intent.getStringExtra("realImage"));
		RealPhotoActivity photo = launch(RealPhotoActivity.class, intent);
		assertNotNull(findText(photo, "Площадь"));
		ImageView full = (ImageView) photo.findViewById(R.id.imageEnhance);
		waitFor(() -> full.getDrawable() != null);
		assertEquals(160, full.getDrawable().getIntrinsicWidth());
		// The fitted scale is read before the gesture, so the zoom can be compared against it
		// afterwards.
		float fitted = scale(full);
		// The fingers spread from 60 to 1200 pixels apart, a twentyfold span, and the test expects
		// the scale to end at four times the fitted one.
		pinch(full, 60, 1200);
		assertEquals(4 * fitted, scale(full), 0.01f);
	}

	/**
	 * Reads the x scale from the view's image matrix, which pinching changes.
	 */
	private static float scale(ImageView view) {
		float[] values = new float[9];
		view.getImageMatrix().getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** Two fingers moving apart from a span of from to a span of to pixels. */
	private static void pinch(View view, int from, int to) {
		// Every event shares this down time. Each event's time is start plus its span, so events
		// with wider spans come later.
		long start = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(touch(start, MotionEvent.ACTION_DOWN, 1, view, from));
		// The second finger goes down as pointer index 1, which is encoded in the pointer index
		// bits of the action.
		view.dispatchTouchEvent(touch(start, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, view, from));
		// Moves in steps of 30 pixels. From 60 to 1200 that makes 39 moves, and the last one is at
		// exactly 1200.
		for (int span = from; span <= to; span += 30)
			view.dispatchTouchEvent(touch(start, MotionEvent.ACTION_MOVE, 2, view, span));
		// Lifting pointer 1 ends the gesture. No ACTION_UP is sent for the first finger.
		view.dispatchTouchEvent(touch(start, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, view, to));
	}

	private static MotionEvent touch(long start, int action, int fingers, View view, int span) {
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
		for (int i = 0; i < fingers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			// The two fingers sit left and right of the centre, span pixels apart: a span of 60
			// puts each one 30 pixels from the centre.
			coords[i].x = view.getWidth() / 2f + (i == 0 ? -span : span) / 2f;
			coords[i].y = view.getHeight() / 2f;
			coords[i].pressure = 1;
			coords[i].size = 1;
		}
		long time = start + span;
		// Meta and button state 0, x and y precision 1, device 0, no edge flags or flags, and a
		// touchscreen source.
		return MotionEvent.obtain(start, time, action, fingers, properties, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void videoRowPlaysItsVideo() {
		MainActivity activity = start();
		openEntry(activity, 10);
		assertNotNull(findText(activity, "12.12.2026"));
		tapRow(findText(activity, "Итоги года"));
		VideoPlayer player = launch(VideoPlayer.class, nextStarted(activity));
		// The player's VideoView is the first child of the content frame, and its shadow reports
		// the uri it was given.
		VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://portal.example/year.mp4", shadowOf(video).getVideoURIString());
	}

	@Test
	public void aboutSocialAndDeveloperShowTheirContent() {
		MainActivity activity = start();
		openEntry(activity, 11);
		WebView about = (WebView) activity.findViewById(R.id.detail_news);
		// The about page loads its text into the WebView with loadDataWithBaseURL, so the test
		// waits until that call is recorded.
		waitFor(() -> shadowOf(about).getLastLoadDataWithBaseURL() != null);
		assertTrue(shadowOf(about).getLastLoadDataWithBaseURL().data.contains("<p>Единый портал</p>"));
		openEntry(activity, 12);
		// The network's name is shown in capitals. Its parent is the row inside the ListView.
		View twitter = (View) findText(activity, "TWITTER").getParent();
		// The list's first child is the header image, which is loaded in the background and
		// expected to be 160 pixels wide.
		ImageView header = (ImageView) ((ListView) twitter.getParent()).getChildAt(0);
		waitFor(() -> header.getDrawable() != null);
		assertEquals(160, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());
		assertNotNull(((ImageView) twitter.findViewById(R.id.imageViewSocialImage)).getDrawable());
		tapRow(twitter);
		assertEquals("http://twitter.example/portal", nextStarted(activity).getDataString());
		// Entry 14 must show the about_developer string.
		openEntry(activity, 14);
		assertNotNull(findText(activity, activity.getString(R.string.about_developer)));
	}
}
