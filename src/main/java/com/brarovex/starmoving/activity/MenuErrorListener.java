/*
 * Volley error listener for MenuActivity that reports any failed request with a long toast of the
 * generic unknown-error string, using the application context. The error details are not shown.
 */
package com.brarovex.starmoving.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarovex.starmoving.R;

class MenuErrorListener implements Response.ErrorListener {

    final MenuActivity activity;

    MenuErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
    }
}
