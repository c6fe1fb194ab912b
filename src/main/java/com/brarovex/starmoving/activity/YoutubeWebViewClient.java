package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the activity's progress bar while a page loads and hides it once the page has loaded.
 */
class YoutubeWebViewClient extends WebViewClient {

	final YoutubeWebActivity activity;

	YoutubeWebViewClient(YoutubeWebActivity activity) {
		this.activity = activity;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	public void onPageFinished(WebView view, String url) {
		activity.progressBar.setVisibility(View.GONE);
	}
}
