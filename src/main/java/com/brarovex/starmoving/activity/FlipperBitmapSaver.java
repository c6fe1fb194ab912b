/*
 * Runnable that records history first, then saves the bitmap shown on the flipper's current page
 * to the gallery and dismisses the progress dialog.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brarovex.starmoving.R;

class FlipperBitmapSaver implements Runnable {

	final FullScreenFlipperViewActivity activity;

	FlipperBitmapSaver(FullScreenFlipperViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveHistory();
		// placeholderView is the page view last passed to FlipperPagerAdapter.setPrimaryItem, so
		// the bitmap comes from the page on screen.
		ImageView imageView = (ImageView) activity.placeholderView.findViewById(R.id.image);
		BitmapDrawable d = (BitmapDrawable) imageView.getDrawable();
		Bitmap b = d.getBitmap();

		// A null bitmap skips saving, but the progress dialog is still dismissed below.
		if (b != null) {
			activity.wallpaperHelper.saveToGallery(b);
		}

		activity.progressDialog.dismiss();
	}
}
