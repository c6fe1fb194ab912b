/*
 * Opens an ad page's second link when its second image is clicked. It reads the ad at the position
 * that AdPagerAdapter fixed when it built that page.
 */
package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brarovex.starmoving.model.Wallpaper;

class AdImageTwoClickListener implements View.OnClickListener {

    final AdPagerAdapter pagerAdapter;

    private final int position;

    AdImageTwoClickListener(AdPagerAdapter adapter, int position) {
        pagerAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The category slot carries the AD_URL_TWO value that MenuAdResponseListener stored, so
        // here it is a link target.
        String adUrl = ((Wallpaper) pagerAdapter.ads.get(position)).getCategory();

        // An empty link means the ad has no target, and the click does nothing.
        if (!adUrl.equals("")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
            pagerAdapter.activity.startActivity(intent);
        }
    }
}
