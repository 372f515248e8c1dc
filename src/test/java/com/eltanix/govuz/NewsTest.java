/*
 * Checks the news screen shown at start. The row for the day's news opens WebViewForContent with
 * the title and the news text. The second pager page lists category news with a cleaned title, a
 * date, a picture loaded in the background, and a text with its pictures removed.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.activities.WebViewForContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

	@Test
	public void todaysNewsOpensItsTextWithLineBreaks() {
		MainActivity activity = start();
		tapRow(findText(activity, "Тестовая новость дня"));
		Intent intent = nextStarted(activity);
		assertEquals(WebViewForContent.class.getName(), intent.getComponent().getClassName());
		assertEquals("Тестовая новость дня", intent.getStringExtra("title"));
		// The news text travels in the url extra, with its line breaks turned into br tags.
		assertEquals("Строка один<br/>Строка два", intent.getStringExtra("url"));
	}

	/** The category feed's entities are stripped from titles, and pictures are dropped from the text. */
	@Test
	public void categoryPageShowsStrippedTitleDateAndPicture() {
		MainActivity activity = start();
		((ViewPager) activity.findViewById(R.id.pagerNews)).setCurrentItem(1);
		settle();
		// The double space is what remains of the feed title once its entities are stripped.
		TextView title = findText(activity, "Визит Партнёр  итоги");
		assertNotNull(title);
		// The title's grandparent is the row view that also holds the date and the picture.
		View row = (View) title.getParent().getParent();
		assertEquals("15.12.2026", ((TextView) row.findViewById(R.id.textViewItemDate)).getText().toString());
		ImageView picture = (ImageView) row.findViewById(R.id.imageViewItem);
		// The picture comes from a background download, so the test waits until a drawable is set.
		waitFor(() -> picture.getDrawable() != null);
		assertNotNull(picture.getDrawable());
		tapRow(title);
		assertEquals("<p>Текст ещё<br/></p>", nextStarted(activity).getStringExtra("url"));
	}
}
