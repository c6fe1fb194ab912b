/*
 * Runnable that sets the bitmap shown on the history pager's current page as wallpaper and then
 * dismisses the progress dialog. Unlike the flipper updater, it records no history first.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brarovex.starmoving.R;

class HistoryBitmapUpdater implements Runnable {

	final FullScreenHistoryViewActivity activity;

	HistoryBitmapUpdater(FullScreenHistoryViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// contentView is the page view last passed to HistoryPagerAdapter.setPrimaryItem, so the
		// wallpaper comes from the page on screen.
		ImageView imageView = (ImageView) activity.contentView.findViewById(R.id.image);
		BitmapDrawable d = (BitmapDrawable) imageView.getDrawable();
		Bitmap b = d.getBitmap();

		// A null bitmap skips the wallpaper change, but the dialog is still dismissed.
		if (b != null) {
			activity.wallpaperHelper.setAsWallpaper(b);
		}

		activity.progressDialog.dismiss();
	}
}
