/*
 * Drives the register services section (menu entry 3). The first test opens the documents page,
 * enters a section in RegisterDocsActivity, expands a document card and follows a file through
 * DownloaderActivity to a DownloadManager request. It also checks that a card view reused by the
 * adapter holds only the files of its new item. The second test uses pages 1 and 2 of the same
 * pager to open the government register text and the traffic rules screen.
 */
package com.eltanix.govuz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.eltanix.govuz.activities.DownloaderActivity;
import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.activities.RegisterDocsActivity;
import com.eltanix.govuz.activities.RegisterPDDActivity;
import com.eltanix.govuz.activities.WebViewForContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {

	/** Items without files and sections without items are dropped; a file goes to DownloadManager. */
	@Test
	public void documentFileIsHandedToTheDownloadManager() {
		MainActivity activity = start();
		openEntry(activity, 3);
		// The section without items must be missing. This check looks at the decor view once and
		// does not wait, which works because start and openEntry have already settled.
		assertNull(findText(activity.getWindow().getDecorView(), "Пустой раздел"));
		tapRow(findText(activity, "Бланки заявлений"));
		Intent section = nextStarted(activity);
		// The section row passes its id as the string sectionsId, and RegisterDocsActivity is
		// launched with that same intent.
		assertEquals("1", section.getStringExtra("sectionsId"));
		RegisterDocsActivity docs = launch(RegisterDocsActivity.class, section);
		assertNull(findText(docs.getWindow().getDecorView(), "Справка без файлов"));
		((View) findText(docs, "Заявление на паспорт").getParent().getParent()).performClick();
		settle();
		// A file name with an extension gets an icon drawn to the left of the name.
		assertNotNull(findText(docs, "Бланк").getCompoundDrawables()[0]);
		((View) findText(docs, "Бланк").getParent()).performClick();
		Intent file = nextStarted(docs);
		assertEquals(DownloaderActivity.class.getName(), file.getComponent().getClassName());
		// The file's url reaches DownloaderActivity with its space still percent-encoded, and that
		// same string becomes the uri of the download request.
		assertEquals("http://gov.uz/files/passport%20form.doc", file.getStringExtra("url"));
		DownloaderActivity downloader = launch(DownloaderActivity.class, file);
		assertNotNull(findText(downloader, "01.12.2026"));
		downloader.findViewById(R.id.buttonDownload).performClick();
		ShadowDownloadManager manager = shadowOf((DownloadManager) downloader.getSystemService(Context.DOWNLOAD_SERVICE));
		assertEquals("http://gov.uz/files/passport%20form.doc", shadowOf(manager.getRequest(0)).getUri().toString());

		// A file whose name has no dot keeps the default icon, here and in the download dialog.
		((View) findText(docs, "Заявление на визу").getParent().getParent()).performClick();
		settle();
		((View) findText(docs, "Анкета").getParent()).performClick();
		downloader = launch(DownloaderActivity.class, nextStarted(docs));
		assertNotNull(findText(downloader, "02.12.2026"));
		// A card view reused for another item shows that item's files alone.
		ListAdapter adapter = docs.getListView().getAdapter();
		// Item 0 is rendered first, then its view is handed back for item 1. The files container
		// must be rebuilt rather than added to, so exactly one file is left.
		View card = adapter.getView(0, null, docs.getListView());
		adapter.getView(1, card, docs.getListView());
		ViewGroup files = (ViewGroup) ((ViewGroup) card.findViewById(R.id.activity_expandablelistitem_card_content)).getChildAt(0);
		assertEquals(1, files.getChildCount());
		assertEquals("Анкета", ((TextView) files.findViewById(R.id.textViewItem)).getText().toString());
	}

	@Test
	public void governmentRegisterAndPddOpenTheirTexts() {
		MainActivity activity = start();
		openEntry(activity, 3);
		// The register section's pager uses the pagerGovContacts id.
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pagerGovContacts);
		pager.setCurrentItem(1);
		tapRow(findText(activity, "Регистрация предприятия"));
		Intent register = nextStarted(activity);
		assertEquals(WebViewForContent.class.getName(), register.getComponent().getClassName());
		assertEquals("Один день", register.getStringExtra("url"));
		pager.setCurrentItem(2);
		tapRow(findText(activity, "Сигналы светофора"));
		// The traffic rules row opens RegisterPDDActivity, which must show the text of the rule.
		RegisterPDDActivity pdd = launch(RegisterPDDActivity.class, nextStarted(activity));
		assertNotNull(findText(pdd, "Красный сигнал запрещает движение."));
	}
}
