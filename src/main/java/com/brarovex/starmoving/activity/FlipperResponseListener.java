package com.brarovex.starmoving.activity;

import org.json.JSONObject;

class FlipperResponseListener implements com.android.volley.v{
	final FullScreenFlipperViewActivity activity;

	FlipperResponseListener(FullScreenFlipperViewActivity activity){
		this.activity = activity;
	}
	
	@Override
    public void a(Object response) {
		onJsonResponse((JSONObject) response);
    }
	
	// The response is ignored.
	public void onJsonResponse(JSONObject response) {}
}
