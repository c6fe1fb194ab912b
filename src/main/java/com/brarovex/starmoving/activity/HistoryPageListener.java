package com.brarovex.starmoving.activity;

import android.support.v4.view.by;

public class HistoryPageListener extends by {
	
	final FullScreenHistoryViewActivity activity;

	public HistoryPageListener(FullScreenHistoryViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty override, so a call with any position does nothing.
	 */
	@Override
	public void a(final int position) {
	}
}
