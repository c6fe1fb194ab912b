/*
 * Parses one content-list response for StarGridFragment. Each non-empty DATA element becomes a
 * Transfer appended to the static gridItems list, and then the grid is refreshed and shown. It
 * sets the fragment's requestCount from I_COUNT, clears the loading flag and requests the ad list
 * when no filter is active. On a JSON error, items parsed so far stay in the list, but the
 * refresh, the flag reset and the ad request are skipped.
 */
package com.brarovex.starmoving.activity;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Transfer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ContentListResponseListener implements Response.Listener {

    final StarGridFragment fragment;

    ContentListResponseListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        final JSONObject obj = (JSONObject) response;
        handleContentList(obj);
    }

    public void handleContentList(JSONObject response) {
        try {

            // I_COUNT is read before DATA, so a response without it adds no items.
            fragment.requestCount = response.getInt("I_COUNT");
            JSONArray posts = response.getJSONArray("DATA");

            for (int i = 0; i < posts.length(); i++) {
                JSONObject post = (JSONObject) posts.get(i);
                if (post.length() > 0) {
                    Transfer item = new Transfer();
                    // I_INDEX is read as a string and parsed into the integer id that
                    // WallItemClickListener later compares.
                    item.setId(Integer.parseInt(post.getString("I_INDEX")));
                    item.setType(post.getInt("I_TYPE"));
                    item.setImageName(post.getString("I_NAME"));
                    item.setStarCode(post.getString("S_CODE"));
                    item.setLink(post.getString("G_URL"));
                    item.setStarName(post.getString("S_NAME"));

                    // Items are only appended here, so each response extends the list built by
                    // earlier ones.
                    StarGridFragment.gridItems.add(item);
                }
            }
            fragment.gridAdapter.notifyDataSetChanged();
            fragment.gridView.setVisibility(View.VISIBLE);
            fragment.myMenuButton.setVisibility(View.VISIBLE);
            fragment.menuButton.setVisibility(View.VISIBLE);
            fragment.loading = false;

            // The popup ad list is requested only while no filter is active.
            if (!StarGridFragment.filterActive) {
                fragment.loadAdList("http://media.example:15001/kstar/servlet/MainServlet?pName=adlist");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.msg_unknown_error), Toast.LENGTH_LONG).show();
        }
    }
}
