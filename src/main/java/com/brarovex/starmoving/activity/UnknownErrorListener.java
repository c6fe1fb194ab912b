/*
 * Volley error listener for StarGridFragment that shows a long toast of the generic unknown-error
 * string, using the fragment's host activity as context. The error itself is not inspected.
 */
package com.brarovex.starmoving.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.brarovex.starmoving.R;

class UnknownErrorListener implements Response.ErrorListener {

    final StarGridFragment fragment;

    UnknownErrorListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
    }
}
