/*
 * Handles clicks on image pages in the flipper. It builds the content URL of the item at the
 * activity's current position and opens RealImageViewActivity with it as the "url" extra, but only
 * for type 2 items.
 */
package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.view.View;

class FlipperImageClickListener implements View.OnClickListener {

	final FlipperPagerAdapter adapter;

	FlipperImageClickListener(FlipperPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		// activity.position is refreshed by the adapter's finishUpdate, so it names the page on
		// screen rather than the page this listener was created for.
		String imageUrl = "http://content.example:15001/app/content_files/org/"
				+ adapter.items.get(adapter.activity.position).getImageName();
		// The URL and the type check both read the shown item at activity.position.
		if (adapter.items.get(adapter.activity.position).getType() == 2) {
			Intent viewAction = new Intent(adapter.activity, RealImageViewActivity.class);
			viewAction.putExtra("url", imageUrl);
			adapter.activity.startActivity(viewAction);
		}
	}
}
