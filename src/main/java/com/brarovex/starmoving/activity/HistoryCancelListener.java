/*
 * Dialog button handler for the history screen; pressing the button cancels the dialog that the
 * button belongs to.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;

class HistoryCancelListener implements DialogInterface.OnClickListener {

	final FullScreenHistoryViewActivity activity;

	HistoryCancelListener(FullScreenHistoryViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
