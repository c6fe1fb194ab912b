/*
 * Volley error listener for StarGridFragment that shows a long toast of the wall-fetch error
 * string on any failure, using the fragment's activity as context. It changes no fragment state.
 */
package com.brarovex.starmoving.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarovex.starmoving.R;

class WallFetchErrorListener implements Response.ErrorListener {

    final StarGridFragment fragment;

    WallFetchErrorListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_wall_fetch_error), Toast.LENGTH_LONG).show();
    }
}
