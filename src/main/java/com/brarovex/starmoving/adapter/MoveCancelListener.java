/*
 * Negative button of the move dialog: it cancels the dialog and flips moveDialogShown, which
 * WebTouchListener set to true, back to false, so the next WebView touch can open it again.
 */
package com.brarovex.starmoving.adapter;

import android.content.DialogInterface;

class MoveCancelListener implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
         dialog.cancel();
         adapter.moveDialogShown = !adapter.moveDialogShown;
    }

	final WebThumbnailAdapter adapter;
	MoveCancelListener(WebThumbnailAdapter adapter) {
		this.adapter = adapter;
	}
}
