/*
 * Volley response handler for SplashActivity's star-list request. Each DATA element must carry
 * S_CODE, S_NAME and S_NAME2. A missing key raises JSONException, which stops parsing, shows the
 * generic error toast and leaves the splash open without starting MainActivity.
 */
package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.volley.Response;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Tag;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns DATA into a Tag list, hands it to MainActivity, then closes the splash.
 */
class SplashResponseListener implements Response.Listener {

    final SplashActivity activity;

    SplashResponseListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        final JSONObject obj = (JSONObject) response;
        handleStarList(obj);
    }

    public void handleStarList(JSONObject response) {
        // The list is built completely before the intent is created, so MainActivity receives
        // either every star or none.
        ArrayList<Tag> starList = new ArrayList<Tag>();

        try {
            JSONArray posts = response.getJSONArray("DATA");

            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = (JSONObject) posts.get(i);
                Tag star = new Tag();
                star.setCode(post.getString("S_CODE"));
                star.setName(post.getString("S_NAME"));
                star.setSecondName(post.getString("S_NAME2"));

                starList.add(star);
            }

            Intent myIntent = new Intent(
                    activity.getApplicationContext(),
                    MainActivity.class);
            // The ArrayList goes in as a Serializable extra, so Tag must be serializable at
            // runtime.
            myIntent.putExtra("starList", starList);
            activity.startActivity(myIntent);

            // finish follows startActivity, so the splash is closed and Back from MainActivity
            // does not return to it.
            activity.finish();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
        }
    }
}
