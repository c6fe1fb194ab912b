/*
 * Error side of a Volley request made for a StarGridFragment; it pairs with
 * GridEmptyResponseListener, and neither listener acts on the request's outcome.
 */
package com.brarovex.starmoving.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Swallows every failure: no toast, no state change.
 */
class GridEmptyErrorListener implements Response.ErrorListener {

    final StarGridFragment fragment;

    GridEmptyErrorListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
