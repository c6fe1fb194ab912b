package com.brarovex.starmoving.activity;

import android.support.v4.view.by;

public class FlipperPageListener extends by {

	final FullScreenFlipperViewActivity activity;

	public FlipperPageListener(FullScreenFlipperViewActivity activity) {
		this.activity = activity;
	}

	/**
	 * Empty override, so a call with any position does nothing.
	 */
	@Override
	public void a(final int position) {
	}
}
