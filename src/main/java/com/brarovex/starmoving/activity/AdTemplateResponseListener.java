/*
 * Handles the ad-template response for StarGridFragment, reading only the first DATA element,
 * whose AD_TEMP value decides between an alert and an ad popup. A JSON error, such as a missing
 * key, is logged and reported with a generic error toast.
 */
package com.brarovex.starmoving.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.brarovex.starmoving.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdTemplateResponseListener implements Response.Listener {

    final StarGridFragment fragment;

    AdTemplateResponseListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final JSONObject obj = (JSONObject) response;
        handleAdTemplate(obj);
    }

    public void handleAdTemplate(JSONObject response) {
        try {

            JSONArray posts = response.getJSONArray("DATA");

            // An empty DATA array shows neither an alert nor a popup.
            if (posts.length() > 0) {
                JSONObject post = (JSONObject) posts.get(0);

                String adTemplate = post.getString("AD_TEMP");

                if (adTemplate != null) {
                    // A template starting with "end-" is passed whole to showAlert. In that case
                    // AD_IMG and AD_URL are never read, so they may be absent.
                    if (adTemplate.startsWith("end-")) {
                        fragment.showAlert(adTemplate);
                    } else {
                        String adImage = post.getString("AD_IMG");

                        String adUrl = post.getString("AD_URL");
                        fragment.showAdPopup(adTemplate, adImage, adUrl);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
        }
    }
}
