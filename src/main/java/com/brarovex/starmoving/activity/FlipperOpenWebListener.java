package com.brarovex.starmoving.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the current item's link in a viewer app, falling back to a fixed page.
 */
class FlipperOpenWebListener implements DialogInterface.OnClickListener {

    final FullScreenFlipperViewActivity activity;

    FlipperOpenWebListener(FullScreenFlipperViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String website = "";

        // The stored link is used only when it is non-empty and the type is not 1; otherwise the
        // fixed page opens.
        if ((activity.imageList.get(activity.position).getLink() != null) && (!activity.imageList.get(activity.position).getLink().equals("")) && (activity.imageList.get(activity.position).getType() != 1)) {
            // 뉴스 URL이 있다면
            website = activity.imageList.get(activity.position).getLink();
        } else {
            website = "http://m.news.example/index.html";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(website));
        activity.startActivity(intent);
    }
}
