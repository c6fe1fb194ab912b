package com.brarovex.starmoving.activity;

import android.support.v4.view.ViewPager;

/**
 * The overridden onPageSelected has an empty body, so page changes are ignored here.
 */
public class MenuPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MenuActivity activity;

    public MenuPageChangeListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {

    }
}
