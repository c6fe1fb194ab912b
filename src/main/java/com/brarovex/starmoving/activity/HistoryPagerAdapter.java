package com.brarovex.starmoving.activity;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.brarovex.starmoving.R;

import java.util.ArrayList;

class HistoryPagerAdapter extends android.support.v4.view.PagerAdapter  {

	final FullScreenHistoryViewActivity activity;
	final ArrayList items;
	private final LayoutInflater inflater;
	/**
	 * This is overwritten on every page build, so it holds the last built page's URL, not the
	 * shown one.
	 */
	private String currentUrl = null;

	HistoryPagerAdapter(FullScreenHistoryViewActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
		inflater = activity.getLayoutInflater();
	}

	// Number of pages.
	@Override
	public int getCount() {
		return items.size();
	}

	// Builds the page for the given position and adds it to the pager.
	@Override
	public Object instantiateItem(View container, int position) {
		View itemView = inflater.inflate(R.layout.fullscreen_adapter, null);
		ProgressBar spinner = (ProgressBar) itemView.findViewById(R.id.loading);
		ImageView imageView = (ImageView) itemView.findViewById(R.id.image);

		// The item is appended through string concatenation, so its toString() forms the file
		// path.
		currentUrl = "http://content.example:15001/app/content_files/org/" + items.get(position);
		activity.imageLoader.displayImage(currentUrl, imageView, activity.displayOptions, new HistoryImageLoadListener(this, spinner, imageView));
		// Every history page gets a click listener, with no type check.
		itemView.setOnClickListener(new HistoryImageClickListener(this));

		((ViewPager) container).addView(itemView, 0);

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
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

	// Keeps the shown page view for the activity.
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// The bitmap runnables read R.id.image from contentView, so this must run before them.
		activity.contentView = (View) object;
	}
}
