/*
 * Opens RealImageViewActivity for the history item at the activity's current position, passing the
 * content path plus that item's string form as the "url" extra.
 */
package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.view.View;

class HistoryImageClickListener implements View.OnClickListener {

	final HistoryPagerAdapter adapter;

	HistoryImageClickListener(HistoryPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// The untyped list element is appended through string concatenation, so its toString value
		// becomes the file name.
		String imageUrl = "http://content.example:15001/app/content_files/org/" + adapter.items.get(adapter.activity.position);
		Intent viewAction = new Intent(adapter.activity, RealImageViewActivity.class);
		viewAction.putExtra("url", imageUrl);
		adapter.activity.startActivity(viewAction);
	}
}
