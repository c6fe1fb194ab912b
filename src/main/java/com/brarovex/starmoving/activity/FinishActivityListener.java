/*
 * Dialog button handler that closes the owning MainActivity by calling finish, whichever button
 * index it receives.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    FinishActivityListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
