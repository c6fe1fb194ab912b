/*
 * WebView client for non-image flipper pages. onPageStarted only calls the default behaviour and
 * onPageFinished does nothing, so page loading follows WebViewClient's defaults.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class FlipperWebViewClient extends WebViewClient {

	final FlipperPagerAdapter adapter;

	FlipperWebViewClient(FlipperPagerAdapter flipperPagerAdapter) {
		this.adapter = flipperPagerAdapter;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	public void onPageFinished(WebView view, String url) {
	}
}
