package com.brarovex.starmoving.activity;

import android.widget.GridView;

import com.brarovex.starmoving.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: starts the stubs/ content server and the manifest's launcher
 * activity, follows the splash's hand-over and prints the screen reached and its grid's size.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        AppRun.runUntil("the first page", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        System.out.println("Activity reached: " + main.getClass().getSimpleName());
        System.out.println("Wallpapers in its grid: " + grid.getAdapter().getCount());
    }
}
