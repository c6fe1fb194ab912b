/*
 * Parses the menu ad list into Wallpaper objects appended to MenuActivity's adList, then has the
 * activity build the ad pager. A JSON error shows a generic toast, and initAdPager is then not
 * called, though ads parsed before the error stay in the list.
 */
package com.brarovex.starmoving.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MenuAdResponseListener implements Response.Listener {

    final MenuActivity activity;

    MenuAdResponseListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final Object response) {

        final JSONObject obj = (JSONObject) response;
        handleAdResponse(obj);
    }

    public void handleAdResponse(JSONObject response) {
        try {

            JSONArray posts = response.getJSONArray("DATA");

            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = (JSONObject) posts.get(i);
                Wallpaper myAd = new Wallpaper();

                // Wallpaper fields are reused for ads. Name and url hold the two image names, and
                // thumbnailUrl and category hold the two click links. AdPagerAdapter and the two
                // image click listeners read these back.
                myAd.setName(post.getString("AD_IMG_ONE"));
                myAd.setUrl(post.getString("AD_IMG_TWO"));
                myAd.setThumbnailUrl(post.getString("AD_URL_ONE"));
                myAd.setCategory(post.getString("AD_URL_TWO"));

                activity.adList.add(myAd);
            }

            activity.initAdPager();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
        }
    }
}
