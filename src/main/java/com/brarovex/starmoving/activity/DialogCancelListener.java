/*
 * Dialog button handler that cancels the dialog it is attached to. The click reads nothing from
 * the stored MainActivity.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    DialogCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
