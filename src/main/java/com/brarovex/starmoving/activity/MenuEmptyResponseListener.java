/*
 * Volley response listener for MenuActivity requests whose reply is discarded. It casts the
 * response to JSONObject and passes it to a handler with an empty body.
 */
package com.brarovex.starmoving.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class MenuEmptyResponseListener implements Response.Listener {

    final MenuActivity activity;

    MenuEmptyResponseListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        final JSONObject obj = (JSONObject) response;
        handleEmptyResponse(obj);
    }

    public void handleEmptyResponse(JSONObject response) {}
}
