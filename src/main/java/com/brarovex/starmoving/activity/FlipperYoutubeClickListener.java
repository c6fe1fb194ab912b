package com.brarovex.starmoving.activity;

import android.content.DialogInterface;
import android.content.Intent;

class FlipperYoutubeClickListener implements DialogInterface.OnClickListener {

	final FullScreenFlipperViewActivity activity;

	FlipperYoutubeClickListener(FullScreenFlipperViewActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		// click 시 Youtube 화면으로 이동.
		Intent linkAction = new Intent(activity, YoutubeWebActivity.class);
		// Sends the star name of the item at activity.position as "S_NAME", so position must be a
		// valid index into imageList.
		linkAction.putExtra("S_NAME", activity.imageList.get(activity.position).getStarName());
		activity.startActivity(linkAction);
	}
}
