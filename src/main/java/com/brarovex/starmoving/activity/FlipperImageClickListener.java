package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.view.View;

import com.brarovex.starmoving.model.Transfer;

class FlipperImageClickListener implements View.OnClickListener {

	final FlipperPagerAdapter adapter;

	FlipperImageClickListener(FlipperPagerAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(View v) {
		String imageUrl = "http://content.example:15001/app/content_files/org/"
				+ ((Transfer) adapter.items.get(adapter.activity.position)).getMimeType();
		// The URL and the size check both read the shown item at activity.position.
		if (((Transfer) adapter.items.get(adapter.activity.position)).getSize() == 2) {
			Intent viewAction = new Intent(adapter.activity, RealImageViewActivity.class);
			viewAction.putExtra("url", imageUrl);
			adapter.activity.startActivity(viewAction);
		}
	}
}
