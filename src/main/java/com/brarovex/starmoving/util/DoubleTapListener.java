/*
 * Forwards a double tap to the zoom view with the tap point truncated to whole pixels. It then
 * clamps the translation, since the zoom step can leave the image past the view's edges.
 */
package com.brarovex.starmoving.util;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener 
extends GestureDetector.SimpleOnGestureListener {                 
    final ZoomImageView view;
    DoubleTapListener(ZoomImageView view) {
        this.view = view;
    }        
    @Override
    public boolean onDoubleTap(final MotionEvent e) {   
        view.onDoubleTapZoom((int) e.getX(), (int) e.getY());
        view.clampTranslation();
        return super.onDoubleTap(e);
    }                
}
