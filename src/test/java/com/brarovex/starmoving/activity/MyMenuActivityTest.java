/*
 * Robolectric tests for My Menu and the history viewer it opens, run against the stub content
 * server. storeHistory writes the three parallel history lists that two viewer saves would leave,
 * before My Menu reads them. The tests check the version, the push toggle and the empty-history
 * text, then that the history grid and viewer show the lists newest first, and that a broken array
 * stops parsing there.
 */
package com.brarovex.starmoving.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarovex.starmoving.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyMenuActivityTest {

    /** What two saves in the viewer leave behind: 117 first, then 116. */
    static void storeHistory(String links) {
        // The lists line up by index: w117.png goes with Joon and the first link, and w116.png
        // with Mina and the second.
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("img_history", "[\"w117.png\",\"w116.png\"]")
                .putString("link_history", links)
                .putString("code_myhistory", "[\"Joon\",\"Mina\"]").commit();
    }

    static MyMenuActivity openMyMenu() throws Exception {
        MainActivity main = AppRun.launch();
        StarGridFragmentTest.firstPage(main);
        StarGridFragmentTest.popup().dismiss();
        main.findViewById(R.id.llMyMenu).performClick();
        return AppRun.follow(main, MyMenuActivity.class);
    }

    static HistoryFragment history(MyMenuActivity myMenu) {
        // The history fragment is looked up by the fixed id under which My Menu adds it.
        return (HistoryFragment) myMenu.getFragmentManager().findFragmentById(3923739);
    }

    static FullScreenHistoryViewActivity openHistoryViewer(MyMenuActivity myMenu) {
        GridView grid = (GridView) myMenu.findViewById(R.id.grid_view_history);
        // Two stored entries give two cells.
        AppRun.runUntil("the history grid", () -> grid.getChildCount() == 2);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        FullScreenHistoryViewActivity viewer = AppRun.follow(myMenu, FullScreenHistoryViewActivity.class);
        AppRun.runUntil("the history image", () -> viewer.contentView != null
                && ((ImageView) viewer.contentView.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        return viewer;
    }

    @Test
    public void myMenuShowsTheVersionNoHistoryAndKeepsThePushToggle() throws Exception {
        MyMenuActivity myMenu = openMyMenu();
        // The version text and the no-history message show when nothing is stored.
        assertEquals("v2.5.0", ((TextView) myMenu.findViewById(R.id.text_version)).getText().toString());
        TextView none = (TextView) ((LinearLayout) myMenu.findViewById(R.id.llhistory)).getChildAt(0);
        assertEquals(myMenu.getString(R.string.mymenu_history_not), none.getText().toString());

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(myMenu);
        // push starts as on, each press flips it, and a new MyMenuActivity keeps the stored off
        // instead of resetting it.
        assertEquals("on", preferences.getString("push", null));
        myMenu.findViewById(R.id.btnSwitch).performClick();
        assertEquals("off", preferences.getString("push", null));
        Robolectric.buildActivity(MyMenuActivity.class).setup();
        assertEquals("off", preferences.getString("push", null));
        myMenu.findViewById(R.id.btnSwitch).performClick();
        assertEquals("on", preferences.getString("push", null));
    }

    @Test
    public void historyViewerPagesSetsDownloadsOpensNewsAndGoesBack() throws Exception {
        storeHistory("[\"http://news.example/article/117\",\"http://news.example/article/116\"]");
        FullScreenHistoryViewActivity viewer = openHistoryViewer(openMyMenu());

        viewer.findViewById(R.id.llNewsLink).performClick();
        // Cell 0 shows Mina and item 116, because the history lists are reversed so that the last
        // save, 116, comes first.
        assertEquals("Mina " + viewer.getString(R.string.full_dialog_title), shadowOf(AppRun.latestDialog()).getTitle().toString());
        AppRun.press(AppRun.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://news.example/article/116", shadowOf(viewer).getNextStartedActivity().getDataString());

        View first = viewer.contentView;
        // Page 1 is w117.png; setting and downloading then act on that page.
        viewer.pager.setCurrentItem(1);
        AppRun.runUntil("the next page", () -> viewer.position == 1 && viewer.contentView != first);

        viewer.findViewById(R.id.llSetWallpaper).performClick();
        FullScreenFlipperViewActivityTest.awaitWallpaper(viewer);

        viewer.findViewById(R.id.llDownloadWallpaper).performClick();
        FullScreenFlipperViewActivityTest.awaitSavedFile();

        viewer.findViewById(R.id.llBack).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void historyImageOpensTheZoomViewAndBackClosesMyMenu() throws Exception {
        storeHistory("[\"a\",\"b\"]");
        MyMenuActivity myMenu = openMyMenu();
        FullScreenHistoryViewActivity viewer = openHistoryViewer(myMenu);
        viewer.contentView.performClick();
        RealImageViewActivity real = AppRun.follow(viewer, RealImageViewActivity.class);
        // Cell 0's zoom view loads the original of w116.png, the newest entry.
        assertEquals("http://content.example:15001/app/content_files/org/w116.png", real.getIntent().getStringExtra("url"));
        AppRun.runUntil("the original", () -> ((ImageView) real.findViewById(R.id.realImgView)).getDrawable() != null);

        // Back on My Menu closes it.
        myMenu.findViewById(R.id.llBackHistory).performClick();
        assertTrue(myMenu.isFinishing());
    }

    @Test
    public void historyParseKeepsTheListsAlignedNewestFirstAndStopsAtABrokenArray() throws Exception {
        storeHistory("[\"a\",\"b\"]");
        HistoryFragment fragment = history(openMyMenu());
        // The stored order is reversed into newest-first order in all three lists.
        assertEquals(Arrays.asList("w116.png", "w117.png"), fragment.imgHistory);
        assertEquals(Arrays.asList("b", "a"), fragment.linkHistory);
        assertEquals(Arrays.asList("Mina", "Joon"), fragment.starHistory);

        storeHistory("broken");
        // A new activity rereads the stored lists after the links are replaced with a broken
        // array.
        fragment = history(Robolectric.buildActivity(MyMenuActivity.class).setup().get());
        // The image list still parses, but parsing stops at the broken links array, so the star
        // list, though valid, stays empty too.
        assertEquals(Arrays.asList("w116.png", "w117.png"), fragment.imgHistory);
        assertTrue(fragment.linkHistory.isEmpty());
        assertTrue(fragment.starHistory.isEmpty());
    }
}
