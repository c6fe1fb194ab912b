/*
 * Volley response listener for StarGridFragment requests whose reply is not used. The response is
 * cast to JSONObject and handed to a handler whose body is empty.
 */
package com.brarovex.starmoving.activity;

import com.android.volley.Response;

import org.json.JSONObject;

class GridEmptyResponseListener implements Response.Listener {

    final StarGridFragment fragment;

    GridEmptyResponseListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final JSONObject obj = (JSONObject) response;
        handleEmptyResponse(obj);
    }

    public void handleEmptyResponse(JSONObject response) {}
}
