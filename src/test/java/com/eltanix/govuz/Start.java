package com.eltanix.govuz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltanix.govuz.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import feed.FeedServer;

/**
 * The README's start: runs the app under Robolectric against the feed stand-in serving the sample
 * data, opens the menu entry given by -Dentry (0-15), and saves a PNG of the screen. Its name keeps
 * it out of the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		FeedServer server = new FeedServer(new File(System.getProperty("feed.data")), 80);
		try {
			int entry = Integer.getInteger("entry", 0);
			MainActivity activity = AppTest.start();
			AppTest.openEntry(activity, entry);
			AppTest.settle();
			View screen = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
			screen.draw(new Canvas(bitmap));
			File png = new File("target/screen-" + entry + ".png").getAbsoluteFile();
			FileOutputStream out = new FileOutputStream(png);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			System.out.println("Screen saved to " + png);
		} finally {
			server.stop();
		}
	}
}
