/*
 * Robolectric tests for the star menu reached from the grid, run against the stub content server.
 * One MainActivity and its controller are kept for each test instance, so a test can open the menu
 * several times. Each pick hands the menu's intent back to that activity, waits for the grid to
 * reload, and then checks the filter the intent carried and the items the grid shows.
 */
package com.brarovex.starmoving.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Album;
import com.brarovex.starmoving.model.Transfer;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * Created on the first openMenu call and reused by later calls in the same test.
     */
    private MainActivity main;
    private ActivityController<?> mainController;

    private MenuActivity openMenu() throws Exception {
        if (main == null) {
            main = AppRun.launch();
            // The controller is saved now, because AppRun.follow replaces AppRun.controller with
            // the menu's controller.
            mainController = AppRun.controller;
            StarGridFragmentTest.firstPage(main);
            StarGridFragmentTest.popup().dismiss();
        }
        main.findViewById(R.id.llMenu).performClick();
        return AppRun.follow(main, MenuActivity.class);
    }

    /** Hands the menu's intent to the running MainActivity, as its single-top flag does. */
    private Album backToGrid(MenuActivity menu) {
        // The menu starts MainActivity instead of finishing, so its intent is read from the shadow
        // and delivered as a new intent.
        Intent intent = shadowOf(menu).getNextStartedActivity();
        mainController.newIntent(intent);
        StarGridFragmentTest.firstPage(main);
        // The extra carries the chosen filter: a star code in name, or a search tag in folder.
        return (Album) intent.getSerializableExtra("clientparamMD");
    }

    /** The ad page in view: the pager lays page n out at n widths. */
    private static View shownPage(MenuActivity menu) {
        for (int i = 0; i < menu.adPager.getChildCount(); i++) {
            View page = menu.adPager.getChildAt(i);
            // The pager lays page n out at n widths from the left edge, so the page whose left
            // edge equals the scroll offset is the one in view.
            if (page.getLeft() == menu.adPager.getScrollX()) return page;
        }
        throw new AssertionError("no ad page in view");
    }

    @Test
    public void menuListsStarsWithPhotosTheDateAndTheAdPager() throws Exception {
        MenuActivity menu = openMenu();
        ListView stars = (ListView) menu.findViewById(R.id.list_starmenu);
        // The stub catalog lists three stars, the first being Mina, a singer.
        assertEquals(3, stars.getAdapter().getCount());
        View row = stars.getChildAt(0);
        assertEquals("Mina", ((TextView) row.findViewById(R.id.iv_star_list_name)).getText().toString());
        assertEquals("Singer", ((TextView) row.findViewById(R.id.iv_star_list_name2)).getText().toString());
        NetworkImageView photo = (NetworkImageView) row.findViewById(R.id.s_list_thumbnail);
        AppRun.runUntil("the star photo", () -> photo.getDrawable() != null);
        assertEquals(new SimpleDateFormat("yyyy/MM/dd").format(new Date()),
                ((TextView) menu.findViewById(R.id.updateTv)).getText().toString());

        // The position text reads current over total, starting at 1 / 2 for two ads.
        AppRun.runUntil("the ad pager", () -> "1 / 2".equals(menu.adPositionText.getText().toString()));
        NetworkImageView ad = (NetworkImageView) shownPage(menu).findViewById(R.id.adImgOne);
        AppRun.runUntil("the ad image", () -> ad.getDrawable() != null);
        ad.performClick();
        // Tapping the shown ad opens the first ad's link.
        assertEquals("http://ads.example/spring-1", shadowOf(menu).getNextStartedActivity().getDataString());
        menu.adPager.setCurrentItem(1);
        AppRun.runUntil("the second ad", () -> "2 / 2".equals(menu.adPositionText.getText().toString()));
    }

    @Test
    public void pickingAStarCountsItsViewAndShowsOnlyItsWallpapers() throws Exception {
        MenuActivity menu = openMenu();
        ListView stars = (ListView) menu.findViewById(R.id.list_starmenu);
        // The count is read before the pick, so the test can check it rises by one.
        int before = AppRun.views("star", "1002");
        stars.performItemClick(stars.getChildAt(1), 1, 1);

        // Picking a star shows a toast with its name, Joon for code 1002.
        assertEquals("Joon", ShadowToast.getTextOfLatestToast());
        assertEquals("1002", backToGrid(menu).getName());
        // Seven of the fourteen stub wallpapers belong to star 1002.
        AppRun.runUntil("Joon's wallpapers", () -> StarGridFragment.gridItems.size() == 7);
        for (Transfer item : StarGridFragment.gridItems) assertEquals("1002", item.getStarCode());
        // The view count is recorded asynchronously, so it is awaited.
        AppRun.runUntil("the view count", () -> AppRun.views("star", "1002") == before + 1);
    }

    @Test
    public void searchFindsATagAnEmptyEnterFindsAllAndHomeShowsAll() throws Exception {
        MenuActivity menu = openMenu();
        ((EditText) menu.findViewById(R.id.searchText)).setText("stage");
        menu.findViewById(R.id.searchBtn).performClick();
        assertEquals("stage", backToGrid(menu).getFolder());
        // The tag stage matches six wallpapers, listed newest id first.
        AppRun.runUntil("the stage wallpapers", () -> StarGridFragmentTest.ids().equals(Arrays.asList(117, 114, 111, 107, 104, 101)));

        menu = openMenu();
        // Enter with an empty field searches with an empty tag, which returns all fourteen
        // wallpapers.
        menu.findViewById(R.id.searchText).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("", backToGrid(menu).getFolder());
        AppRun.runUntil("all wallpapers", () -> StarGridFragment.gridItems.size() == 14);

        menu = openMenu();
        menu.findViewById(R.id.homeBtn).performClick();
        // Home sends the all-tags value and also shows all fourteen.
        assertEquals(StarGridFragmentTest.ALL_TAGS, backToGrid(menu).getFolder());
        AppRun.runUntil("all wallpapers", () -> StarGridFragment.gridItems.size() == 14);
    }
}
