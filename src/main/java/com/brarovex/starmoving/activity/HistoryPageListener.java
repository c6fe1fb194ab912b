/*
 * Page change listener for the history pager that keeps its activity; selecting a page does
 * nothing, because onPageSelected is empty.
 */
package com.brarovex.starmoving.activity;

import android.support.v4.view.ViewPager;

public class HistoryPageListener extends ViewPager.SimpleOnPageChangeListener {
	
	final FullScreenHistoryViewActivity activity;

	public HistoryPageListener(FullScreenHistoryViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(final int position) {
	}
}
