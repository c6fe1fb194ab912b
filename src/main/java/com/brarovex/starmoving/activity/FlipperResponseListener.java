/*
 * Volley success listener that casts each raw response to a JSONObject and passes it on to
 * onJsonResponse.
 */
package com.brarovex.starmoving.activity;

import org.json.JSONObject;

class FlipperResponseListener implements com.android.volley.Response.Listener{
	final FullScreenFlipperViewActivity activity;

	FlipperResponseListener(FullScreenFlipperViewActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void onResponse(Object response) {
		// The cast assumes a JSON object request, so any other response type throws
		// ClassCastException here.
		onJsonResponse((JSONObject) response);
    }
	
	// The response is ignored.
	public void onJsonResponse(JSONObject response) {}
}
