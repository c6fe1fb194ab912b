/*
 * Runnable that records history first, then sets the bitmap shown on the flipper's current page as
 * wallpaper and dismisses the progress dialog.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brarovex.starmoving.R;

class FlipperBitmapUpdater implements Runnable {

	final FullScreenFlipperViewActivity activity;

	FlipperBitmapUpdater(FullScreenFlipperViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveHistory();
		// placeholderView is the page view last passed to FlipperPagerAdapter.setPrimaryItem, so
		// the wallpaper comes from the page on screen.
		ImageView imageView = (ImageView) activity.placeholderView.findViewById(R.id.image);
		BitmapDrawable d = (BitmapDrawable) imageView.getDrawable();
		Bitmap b = d.getBitmap();

		// A null bitmap skips the wallpaper change, but the progress dialog is still dismissed
		// below.
		if (b != null) {
			activity.wallpaperHelper.setAsWallpaper(b);
		}

		activity.progressDialog.dismiss();
	}
}
