/*
 * Asks the user to confirm a download, showing the file's title and date from the intent extras
 * and an icon picked from the URL's extension. Download queues the URL with the system
 * DownloadManager and then closes; Cancel just closes. Both buttons share the activity as their
 * click listener.
 */
package com.eltanix.govuz.activities;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.eltanix.govuz.R;

public class DownloaderActivity extends Activity implements OnClickListener {
	private String title;
	private String date;
	private TextView tvTitle;
	private TextView tvDate;
	private Button cancel;
	private Button download;
	private ImageView type;
	private String url;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.download_dialog);
		type = (ImageView) findViewById(R.id.imageViewType);
		cancel = (Button) findViewById(R.id.buttonCancel);
		download = (Button) findViewById(R.id.buttonDownload);
		tvTitle = (TextView) findViewById(R.id.textViewDocName);
		tvDate = (TextView) findViewById(R.id.TextViewDialogDate);
		url = getIntent().getStringExtra("url");
		date = getIntent().getStringExtra("date");
		title = getIntent().getStringExtra("title");
		download.setOnClickListener(this);
		cancel.setOnClickListener(this);
		// Relies on url having been read from the intent just above.
		setImage();
		tvTitle.setText(title);
		tvDate.setText(date);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));	
	}

	/**
	 * The type is the text after the first dot of the url's last path segment, so "report.pdf"
	 * gives "pdf". Types other than mp3 and pdf, and a segment without a dot, keep the layout's
	 * default image.
	 */
	private void setImage() {
		Uri uri = Uri.parse(url);
		String last = uri.getLastPathSegment();
		// getLastPathSegment is null for a URL with no path, which is treated as having no type; a
		// name like archive.tar.gz yields tar, not gz.
		String[] pieces = last == null ? new String[0] : last.split("\\.");
		String typeOfFile = pieces.length > 1 ? pieces[1] : "";
		if (typeOfFile.equalsIgnoreCase("mp3")) {
			type.setImageResource(R.drawable.audio);
		}
		else if (typeOfFile.equalsIgnoreCase("pdf")) {
			type.setImageResource(R.drawable.pdf);
		}
	}

	public void onClick(View v) {
		// Dispatch by view id, since one listener serves both buttons.
		switch (v.getId()) {
		case R.id.buttonDownload:
			DownloadManager mgr = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
			// No title, destination or other option is set on the request, so the
			// DownloadManager's defaults apply.
			Request request = new Request(Uri.parse(url));
			mgr.enqueue(request);
			Toast.makeText(this, "File loading was started...",
					Toast.LENGTH_LONG).show();
			// The queued download runs in the system service, so closing the dialog right away
			// does not stop it.
			finish();
			break;
		case R.id.buttonCancel:
			finish();
			break;
		}

	}
}
