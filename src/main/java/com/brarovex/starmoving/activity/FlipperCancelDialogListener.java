/*
 * Dialog button handler for FullScreenFlipperViewActivity. Pressing the button cancels the dialog,
 * which also dismisses it, and the activity itself is not touched.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;

class FlipperCancelDialogListener implements DialogInterface.OnClickListener {

    final FullScreenFlipperViewActivity activity;

    FlipperCancelDialogListener(FullScreenFlipperViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
