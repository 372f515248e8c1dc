/*
 * Shows an about page in a transparent WebView and gets its HTML from AboutFragmentLoader through
 * the activity's loader manager. The activity is stored on attach so that onCreateLoader can build
 * the loader. onStart then creates or reconnects the loader and forces a load, and onLoadFinished
 * wraps the result in a minimal UTF-8 page with an asset stylesheet. A null result leaves the view
 * unchanged.
 */
package com.eltanix.govuz.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eltanix.govuz.R;
import com.eltanix.govuz.fragments.loaders.AboutFragmentLoader;

public class About extends Fragment implements LoaderManager.LoaderCallbacks<String> {

	private WebView wv;

	private Context context;
	/**
	 * Key for this loader in the activity-wide manager; no other loader there may use the same ID.
	 */
	private final int LOADER_ID = 2087;
	
	@Override
	public void onStart() {
		super.onStart();
		// forceLoad runs on every start, so the page is fetched again each time the fragment
		// becomes visible.
		getActivity().getSupportLoaderManager().initLoader(LOADER_ID, null, this).forceLoad();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.web_view, null);

		wv = (WebView) v.findViewById(R.id.detail_news);
		
		// Colour 0 is fully transparent, so the layout behind the WebView shows through.
		wv.setBackgroundColor(0);

		return v;
	}

	@Override
	public Loader<String> onCreateLoader(int id, Bundle args) {
		return new AboutFragmentLoader(context);
	}

	@Override
	public void onLoadFinished(Loader<String> loader, String data) {
		
		if(data != null){
			String ss = ""
					+ "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
					+ "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/style.css\" />"
							+ "</head><body>" + data + "</body></html>";
			
			wv.loadDataWithBaseURL("", ss, "text/html", "UTF-8", null);
		}
	}

	@Override
	public void onLoaderReset(Loader<String> loader) { }

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored here because onCreateLoader, called after onStart, needs a context to build the
		// loader.
		context = activity;
	}

}
