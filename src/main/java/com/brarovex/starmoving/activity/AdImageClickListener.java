package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the popup ad's link in a viewer app.
 */
class AdImageClickListener implements View.OnClickListener {

    final StarGridFragment fragment;

    private final String adUrl;

    AdImageClickListener(StarGridFragment fragment, String adUrl) {
        this.fragment = fragment;
        this.adUrl = adUrl;
    }

    @Override
    public void onClick(View view) {
        // An empty string means the image has no link, and the tap does nothing.
        if (!adUrl.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
            fragment.startActivity(intent);
        }
    }
}
