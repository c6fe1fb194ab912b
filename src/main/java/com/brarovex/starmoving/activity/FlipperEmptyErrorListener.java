/*
 * Volley error listener for FullScreenFlipperViewActivity requests whose failures need no
 * reaction. The callback body is empty, so errors go unreported.
 */
package com.brarovex.starmoving.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FlipperEmptyErrorListener implements Response.ErrorListener {

    final FullScreenFlipperViewActivity activity;

    FlipperEmptyErrorListener(FullScreenFlipperViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
