/*
 * Handles a tap on a StarGridFragment grid cell. It tells the fragment which content id was
 * selected, then opens FullScreenFlipperViewActivity with the tapped Transfer, a list to flip
 * through and the tapped item's index in that list. With up to 30 items the whole static gridItems
 * list is sent, and beyond that only a window around the tapped item.
 */
package com.brarovex.starmoving.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brarovex.starmoving.model.Transfer;

import java.util.ArrayList;

class WallItemClickListener implements AdapterView.OnItemClickListener {

    final StarGridFragment fragment;

    WallItemClickListener(StarGridFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.loadSelectedContent(StarGridFragment.gridItems.get(position).getId());
        Intent i = new Intent(fragment.getActivity(), FullScreenFlipperViewActivity.class);

        Transfer fullImage = StarGridFragment.gridItems.get(position);

        i.putExtra("fullsizeimage", fullImage);

        if (StarGridFragment.gridItems.size() > 30) {

            // Only pass the items whose id lies within 14 of the selected one
            ArrayList<Transfer> partialImages = new ArrayList<Transfer>();
            for (int j = 0; j < StarGridFragment.gridItems.size(); j++) {
                // Keeps items whose id lies within 14 of the tapped id on either side, which is at
                // most 29 distinct ids. For example, a tapped id of 50 keeps ids 36 through 64.
                if (((fullImage.getId() - StarGridFragment.gridItems.get(j).getId()) <= 14) && ((StarGridFragment.gridItems.get(j).getId() - fullImage.getId()) <= 14)) {
                    partialImages.add(StarGridFragment.gridItems.get(j));
                }
            }
            // Grid positions no longer apply inside the window, so the tapped item's index is
            // found by matching its id. It defaults to 0.
            int positionInPartialArray = 0;

            for (int k = 0; k < partialImages.size(); k++) {
                if (partialImages.get(k).getId() == fullImage.getId()) {
                    positionInPartialArray = k;
                    break;
                }
            }
            i.putExtra("imgList", partialImages);
            i.putExtra("position", positionInPartialArray);
        } else {
            i.putExtra("imgList", StarGridFragment.gridItems);
            i.putExtra("position", position);
        }
        fragment.startActivity(i);

    }
}
