/*
 * Volley error listener for SplashActivity that shows a long toast of the generic unknown-error
 * string on any failure. Nothing else happens, so the splash stays open.
 */
package com.brarovex.starmoving.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarovex.starmoving.R;

class SplashErrorListener implements Response.ErrorListener {

    final SplashActivity activity;

    SplashErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
    }
}
