package com.eltanix.govuz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.eltanix.govuz.activities.MainActivity;
import com.eltanix.govuz.db.API;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import feed.FeedServer;

/**
 * Starts the feed stand-in on the tests' own feeds, and drives the app as a user would.
 */
public abstract class AppTest {

	private static FeedServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = new FeedServer(new File(AppTest.class.getResource("/feeds").toURI()), 80);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	/** API keeps the first DB it made, with the context of a test that has ended. */
	@Before
	public void forgetDb() throws Exception {
		Field instance = API.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
	}

	/** Runs the main looper while background loaders and pictures finish. */
	public static void settle() {
		for (int i = 0; i < 15; i++)
			step();
	}

	private static void step() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		try {
			Thread.sleep(40);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public static MainActivity start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		settle();
		return activity;
	}

	/** Opens the menu with the action bar's home image and taps the row tagged with this entry. */
	public static void openEntry(MainActivity activity, int entry) {
		activity.getSupportActionBar().getCustomView().findViewById(R.id.imageViewHomeButton).performClick();
		activity.findViewById(R.id.content_frame_nav_menu).findViewWithTag(String.valueOf(entry)).performClick();
		settle();
	}

	/** The shown TextView with this text, surrounding white space aside, or null. */
	public static TextView findText(View root, String text) {
		if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text) && root.isShown())
			return (TextView) root;
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/** Waits up to 20 s for the condition, while loaders and pictures finish. */
	public static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 150 && !condition.getAsBoolean(); i++)
			step();
	}

	/** Waits for the text to show; null when it does not. */
	public static TextView findText(final Activity activity, final String text) {
		waitFor(() -> findText(activity.getWindow().getDecorView(), text) != null);
		return findText(activity.getWindow().getDecorView(), text);
	}

	public static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	public static <T extends Activity> T launch(Class<T> type, Intent intent) {
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	/** Taps the list row that shows this view. */
	public static void tapRow(View row) {
		View child = row;
		while (!(child.getParent() instanceof AbsListView))
			child = (View) child.getParent();
		AbsListView list = (AbsListView) child.getParent();
		int position = list.getPositionForView(child);
		list.performItemClick(child, position, list.getItemIdAtPosition(position));
		settle();
	}
}
