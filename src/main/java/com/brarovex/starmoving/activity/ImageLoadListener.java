/*
 * Universal Image Loader callbacks that tie RealImageViewActivity's progress bar to one image
 * load. The bar is shown when loading starts and hidden on completion or failure, and a failure
 * also shows a toast.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.brarovex.starmoving.R;

class ImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

    final RealImageViewActivity activity;

    ImageLoadListener(RealImageViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Cancellation leaves the progress bar's visibility unchanged.
     */
    @Override
    public void onLoadingCancelled(String imageUri, View view) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        // Hides the progress bar and shows a toast.
        activity.progressBar.setVisibility(View.GONE);
        // The toast uses the application context and the activity's wall-fetch error string.
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_wall_fetch_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
