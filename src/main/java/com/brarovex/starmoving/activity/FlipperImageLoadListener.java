/*
 * Image loader callbacks for one flipper page. The page's spinner shows while loading. On success
 * the spinner is hidden and the image fades in. On failure the spinner is hidden, a toast appears
 * and a delete icon replaces the image.
 */
package com.brarovex.starmoving.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.brarovex.starmoving.R;

class FlipperImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {

	/**
	 * Supplies the activity used as the context for the fade animation and the error toast.
	 */
	final FlipperPagerAdapter parentAdapter;
	private final ProgressBar progressBar;
	private final ImageView imageView;

	FlipperImageLoadListener(FlipperPagerAdapter flipperPagerAdapter, ProgressBar progressBar, ImageView imageView) {
		this.parentAdapter = flipperPagerAdapter;
		this.progressBar = progressBar;
		this.imageView = imageView;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {

		// The spinner is hidden on both success and failure. Only onLoadingCancelled leaves it as it is.
		progressBar.setVisibility(View.GONE);

		// The fade-in is loaded with the adapter's activity as context and started on the page's
		// image view as soon as the bitmap arrives.
		final Animation animation = AnimationUtils.loadAnimation(parentAdapter.activity, R.anim.fade_in);
		imageView.setAnimation(animation);
		animation.start();
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		Toast.makeText(parentAdapter.activity, "Error restar please", Toast.LENGTH_SHORT).show();
		progressBar.setVisibility(View.GONE);
		// The system delete icon takes the place of the image, so a failed page does not stay
		// blank.
		imageView.setImageResource(android.R.drawable.ic_delete);
	}

	/**
	 * A cancelled load leaves the spinner in whatever state onLoadingStarted put it.
	 */
	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}
}
