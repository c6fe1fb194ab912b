/*
 * Dialog button handler for FullScreenFlipperViewActivity whose click only cancels the dialog. It
 * leaves the activity it holds unchanged.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;

class FlipperCancelListener implements DialogInterface.OnClickListener {

    final FullScreenFlipperViewActivity activity;

    FlipperCancelListener(FullScreenFlipperViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancel onClickListener()
        dialog.cancel();
    }
}
