/*
 * Touch handler for a type 1 WebView cell. While no move dialog is marked open, it sets the
 * adapter's flag and opens the dialog with this item's star name and link, returning false. Once
 * the flag is set, it returns true and consumes the touches.
 */
package com.brarovex.starmoving.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.brarovex.starmoving.model.Transfer;

class WebTouchListener implements View.OnTouchListener
{
    private final Transfer item;
	final WebThumbnailAdapter adapter;



	WebTouchListener  (WebThumbnailAdapter adapter, Transfer item){
       
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (!adapter.moveDialogShown)
        {
        	adapter.moveDialogShown =!adapter.moveDialogShown;
        	adapter.showMoveDialog(item.getStarName(),item.getLink());
            return false;
        }
        else
            return true;
    }
}
