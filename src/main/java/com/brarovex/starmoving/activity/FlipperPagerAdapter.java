package com.brarovex.starmoving.activity;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Transfer;

import java.util.ArrayList;

/**
 * Builds pages from Transfer items: items of type 2 go through the image loader, and all
 * others load in a WebView.
 */
class FlipperPagerAdapter extends android.support.v4.view.PagerAdapter {

	final FullScreenFlipperViewActivity activity;
	final ArrayList<Transfer> items;
	private final LayoutInflater inflater;
	/**
	 * This is overwritten on every page build, so it holds the URL of the last page built, not the
	 * page shown.
	 */
	private String currentUrl = null;

	FlipperPagerAdapter(FullScreenFlipperViewActivity activity, ArrayList<Transfer> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = activity.getLayoutInflater();
	}

	// Number of pages.
	@Override
	public int getCount() {
		return items.size();
	}

	// Builds the page for the given position and adds it to the pager.
	@Override
	public Object instantiateItem(View container, final int position) {

		View itemView = inflater.inflate(R.layout.fullscreen_adapter, null);

		final ProgressBar spinner = (ProgressBar) itemView.findViewById(R.id.loading);
		final ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
		currentUrl = "http://content.example:15001/app/content_files/org/" + items.get(position).getImageName();

		// Only type-2 pages get a click listener. WebView pages have none.
		if (items.get(position).getType() == 2) {
			activity.imageLoader.displayImage(currentUrl, imageView, activity.displayOptions, new FlipperImageLoadListener(this, spinner, imageView));
			itemView.setOnClickListener(new FlipperImageClickListener(this));
		} else {
			currentUrl = "http://content.example:15001/app/content_files/org/" + items.get(position).getImageName();
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT,
					Gravity.FILL_HORIZONTAL);
			WebView wv = new WebView(activity);
			wv.setBackgroundColor(Color.WHITE);
			wv.clearCache(true);
			wv.requestFocus();
			wv.setFocusable(true);

			wv.loadUrl(currentUrl);
			// This replaces the white background set above, so the page ends up transparent.
			wv.setBackgroundColor(Color.TRANSPARENT);
			wv.setWebViewClient(new FlipperWebViewClient(this));

			wv.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
			// setInitialScale takes a percent, so the page starts at 35% size.
			wv.setInitialScale(35);
			wv.getSettings().setUseWideViewPort(true);

			((ViewGroup) itemView).addView(wv, param);
		}

		((ViewPager) container).addView(itemView, 0);

		// The page view is its own key, which is why isViewFromObject compares the two with equals.
		return itemView;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	// Remembers the pager's current page.
	@Override
	public void finishUpdate(View container) {
		activity.position = activity.pager.getCurrentItem();
	}

	// Removes a page from the pager.
	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public Parcelable saveState() {
		// No state is kept, and restoreState ignores what it is given.
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	// Keeps the shown page view for the activity.
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The bitmap runnables read R.id.image from placeholderView, so this must have run before
		// they do.
		activity.placeholderView = (View) object;
	}
}
