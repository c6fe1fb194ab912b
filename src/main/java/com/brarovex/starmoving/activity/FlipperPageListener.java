/*
 * Page change listener for the flipper pager that keeps its activity; selecting a page does
 * nothing, because onPageSelected is empty.
 */
package com.brarovex.starmoving.activity;

import android.support.v4.view.ViewPager;

public class FlipperPageListener extends ViewPager.SimpleOnPageChangeListener {

	final FullScreenFlipperViewActivity activity;

	public FlipperPageListener(FullScreenFlipperViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int position) {
	}
}
