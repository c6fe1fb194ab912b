/*
 * Dialog button handler for FullScreenFlipperViewActivity that starts an ACTION_VIEW intent for a
 * wallpaper item's link.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the live wallpaper's store page, held in the current item's link.
 */
class WallpaperPositiveListener implements DialogInterface.OnClickListener {

    final FullScreenFlipperViewActivity activity;

    WallpaperPositiveListener(FullScreenFlipperViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item is looked up when the button is pressed, using the activity's current position,
        // and its link field holds the store URL.
        String storeUrl = activity.imageList.get(activity.position).getLink();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl));
        activity.startActivity(intent);
    }
}
