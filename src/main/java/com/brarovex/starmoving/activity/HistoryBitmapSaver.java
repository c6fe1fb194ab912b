/*
 * Runnable that saves the bitmap shown on the history pager's current page to the gallery and then
 * dismisses the progress dialog. Unlike the flipper saver, it records no history first.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.brarovex.starmoving.R;

class HistoryBitmapSaver implements Runnable  {

	@Override
	public void run() {
		// contentView is the page view last passed to HistoryPagerAdapter.setPrimaryItem, so the
		// bitmap comes from the page on screen.
		ImageView imageView = (ImageView) activity.contentView.findViewById(R.id.image);
		BitmapDrawable d = (BitmapDrawable) imageView.getDrawable();
		Bitmap b = d.getBitmap();

		// A null bitmap skips saving, but the dialog is still dismissed.
		if (b != null) {
			activity.wallpaperHelper.saveToGallery(b);
		}

		activity.progressDialog.dismiss();
	}
	
	final FullScreenHistoryViewActivity activity;

	HistoryBitmapSaver(FullScreenHistoryViewActivity activity) {
		this.activity = activity;
	}
}
