/*
 * Cancels the dialog it was built with when the clicked view, the ad popup's close button in
 * StarGridFragment, is tapped.
 */
package com.brarovex.starmoving.activity;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {

	final StarGridFragment fragment;
	private final Dialog dialog;

	DialogCloseListener(StarGridFragment fragment, Dialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.cancel();
	}
}
