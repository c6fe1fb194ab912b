/*
 * Dialog button handler for FullScreenHistoryViewActivity that opens a history entry's news link
 * with an ACTION_VIEW intent.
 */
package com.brarovex.starmoving.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the shown history entry's news link in a viewer app.
 */
class PositiveClickListener implements DialogInterface.OnClickListener {

    final FullScreenHistoryViewActivity activity;

    PositiveClickListener(FullScreenHistoryViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The entry is read from linkList at the activity's position when the button is pressed,
        // not when the listener is built, and is cast to String.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse((String) activity.linkList.get(activity.position)));
        activity.startActivity(intent);
    }
}
