/*
 * Opens FullScreenHistoryViewActivity for a tapped history cell. It passes the position and all
 * three history lists, so the viewer can look up the same entry in each.
 */
package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    final HistoryFragment fragment;

    HistoryItemClickListener(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(fragment.getActivity(), FullScreenHistoryViewActivity.class);

        i.putExtra("position", position);
        // The lists are ArrayLists, so they travel in the intent as Serializable extras.
        i.putExtra("imgList", fragment.imgHistory);
        i.putExtra("linkList", fragment.linkHistory);
        i.putExtra("starList", fragment.starHistory);

        fragment.startActivity(i);

    }
}
