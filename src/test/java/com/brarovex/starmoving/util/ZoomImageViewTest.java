package com.brarovex.starmoving.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomImageViewTest {

    private static void drag(ZoomImageView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void zoomStaysBetweenFitAndTwiceAndPanningStopsAtTheEdges() {
        ZoomImageView view = new ZoomImageView(RuntimeEnvironment.getApplication());
        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 100, 100);
        assertEquals(0.5f, view.getScale(), 0.001f);
        assertEquals(25f, view.getTranslateY(), 0.001f);

        view.zoomTo(0.5f, 50, 50);
        assertEquals(0.5f, view.getScale(), 0.001f);
        DoubleTapListener doubleTap = new DoubleTapListener(view);
        MotionEvent tap = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 50, 50, 0);
        doubleTap.onDoubleTap(tap);
        assertEquals(2f, view.getScale(), 0.001f);
        view.zoomTo(1.5f, 50, 50);
        assertEquals(2f, view.getScale(), 0.001f);

        drag(view, MotionEvent.ACTION_DOWN, 50, 50);
        drag(view, MotionEvent.ACTION_MOVE, 900, 900);
        assertEquals(0f, view.getTranslateX(), 0.001f);
        assertEquals(0f, view.getTranslateY(), 0.001f);
        drag(view, MotionEvent.ACTION_MOVE, -900, -900);
        assertEquals(-300f, view.getTranslateX(), 0.001f);
        assertEquals(-100f, view.getTranslateY(), 0.001f);
        drag(view, MotionEvent.ACTION_UP, -900, -900);

        doubleTap.onDoubleTap(tap);
        assertEquals(0.5f, view.getScale(), 0.001f);

        view.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        drag(view, MotionEvent.ACTION_DOWN, 50, 50);
        drag(view, MotionEvent.ACTION_MOVE, 60, 60);
        assertEquals(0.5f, view.getScale(), 0.001f);
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        view.layout(0, 0, 120, 120);
        assertEquals(1.2f, view.getScale(), 0.001f);
    }
}
