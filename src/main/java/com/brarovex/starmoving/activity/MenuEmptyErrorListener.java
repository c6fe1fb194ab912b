/*
 * Volley error listener for MenuActivity requests whose failure is ignored. onErrorResponse has an
 * empty body.
 */
package com.brarovex.starmoving.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MenuEmptyErrorListener implements Response.ErrorListener {

    final MenuActivity activity;

    MenuEmptyErrorListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
