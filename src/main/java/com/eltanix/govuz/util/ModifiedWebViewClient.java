package com.eltanix.govuz.util;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Loads each requested URL in the same WebView, and returning true keeps the WebView from handling
 * the navigation itself.
 */
public class ModifiedWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
