/*
 * Robolectric tests for the full-screen wallpaper viewer, run end to end against the stub content
 * server through AppRun. Each test launches the app, waits for the first grid page, dismisses the
 * popup ad and taps a grid cell to open the viewer. Image loads, wallpaper setting and file saving
 * finish asynchronously, so every wait goes through AppRun.runUntil, which drives the main looper
 * until a condition holds. The static helpers are also used by MyMenuActivityTest for its
 * wallpaper and saved-file checks.
 */
package com.brarovex.starmoving.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;

import com.brarovex.starmoving.R;
import com.brarovex.starmoving.util.ZoomImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayOptionsBuilder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FullScreenFlipperViewActivityTest {

    /** Opens the viewer from the grid at that position; 2 is the live wallpaper 118, 3 the image 117. */
    static FullScreenFlipperViewActivity openViewer(int position) throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = StarGridFragmentTest.firstPage(main);
        // The popup ad opens together with the first page and is closed, as a user would close it,
        // before a cell is tapped.
        StarGridFragmentTest.popup().dismiss();
        // The position and id arguments both take the cell index.
        grid.performItemClick(grid.getChildAt(position), position, position);
        return AppRun.follow(main, FullScreenFlipperViewActivity.class);
    }

    /** Waits until the shown page's image has loaded and returns it. */
    static ImageView shownImage(FullScreenFlipperViewActivity viewer) {
        // placeholderView stays null until the pager builds the current page, and the drawable is
        // a BitmapDrawable only after the loader finishes, so both are checked.
        AppRun.runUntil("the page image", () -> viewer.placeholderView != null
                && ((ImageView) viewer.placeholderView.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
        return (ImageView) viewer.placeholderView.findViewById(R.id.image);
    }

    static List<String> history(Context context, String key) throws Exception {
        // A missing key reads as an empty JSON array, so the result is an empty list.
        JSONArray stored = new JSONArray(PreferenceManager.getDefaultSharedPreferences(context).getString(key, "[]"));
        List<String> list = new ArrayList<>();
        for (int i = 0; i < stored.length(); i++) list.add(stored.getString(i));
        return list;
    }

    /** Waits until the system wallpaper has been set. */
    static void awaitWallpaper(Context context) {
        WallpaperManager wallpapers = WallpaperManager.getInstance(context);
        // The shadow keeps the bitmap set for each flag, and only the system flag is checked.
        AppRun.runUntil("the wallpaper", () -> shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) != null);
    }

    /** Presses Set as wallpaper and waits until it is set and the spinner has closed. */
    static void setWallpaper(FullScreenFlipperViewActivity viewer) {
        viewer.findViewById(R.id.llSetWallpaper).performClick();
        awaitWallpaper(viewer);
        // Both the wallpaper and the closed spinner are awaited, so the next step doesn't start
        // while the set is still running.
        AppRun.runUntil("the spinner to close", () -> !viewer.progressDialog.isShowing());
    }

    /** Swipes to that page and waits until its image has loaded. */
    static void swipeTo(FullScreenFlipperViewActivity viewer, int page) {
        // The old view is kept so that the wait can tell a newly built page from the one already
        // shown.
        View before = viewer.placeholderView;
        viewer.pager.setCurrentItem(page);
        // The position can match before the new page view exists, so the view must also differ
        // from the old one.
        AppRun.runUntil("the next page", () -> viewer.position == page && viewer.placeholderView != before);
        shownImage(viewer);
    }

    /** Waits until one image stands in Pictures/kStarWP and returns that folder. */
    static File awaitSavedFile() {
        // The wait holds only at exactly one file, so a second save into the folder would make it
        // time out.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "kStarWP");
        AppRun.runUntil("the saved file", () -> folder.list() != null && folder.list().length == 1);
        return folder;
    }

    @Test
    public void viewerShowsTheTappedItemAndPagesOnSwipe() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(3);
        // The pager opens on the tapped cell's index, 3.
        assertEquals(3, viewer.pager.getCurrentItem());
        Bitmap shown = ((BitmapDrawable) shownImage(viewer).getDrawable()).getBitmap();
        // Pages decode in RGB_565 and use the in-sample integer scale type.
        assertEquals(Bitmap.Config.RGB_565, shown.getConfig());
        assertEquals(ImageScaleType.IN_SAMPLE_INT, viewer.displayOptions.getImageScaleType());
        // Copying the options and changing the config in the copy must leave the viewer's own
        // options at RGB_565, which the next assertion checks.
        DisplayImageOptions copied = new DisplayOptionsBuilder().copyFrom(viewer.displayOptions).bitmapConfig(Bitmap.Config.ARGB_8888).build();
        assertEquals(Bitmap.Config.ARGB_8888, copied.getDecodingOptions().inPreferredConfig);
        assertEquals(Bitmap.Config.RGB_565, viewer.displayOptions.getDecodingOptions().inPreferredConfig);
        // The loading indicator is hidden once the image is shown.
        assertEquals(View.GONE, viewer.placeholderView.findViewById(R.id.loading).getVisibility());

        swipeTo(viewer, 4);
    }

    @Test
    public void setAsWallpaperSetsTheImageAndSavesHistory() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(3);
        shownImage(viewer);
        setWallpaper(viewer);
        // Setting the wallpaper records the item's image name, w117.png, as the only history
        // entry.
        assertEquals(List.of("w117.png"), history(viewer, "img_history"));
    }

    @Test
    public void setAsWallpaperOnALiveWallpaperAsksToOpenItsStorePage() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(2);
        // For the live wallpaper 118, the button asks first instead of setting a bitmap, and the
        // positive press opens the item's store link.
        viewer.findViewById(R.id.llSetWallpaper).performClick();
        AppRun.press(AppRun.latestDialog(), DialogInterface.BUTTON_POSITIVE);

        Intent open = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://play.example/store/apps/details?id=com.example.live118", open.getDataString());
    }

    @Test
    public void downloadWritesTheImageToPicturesAndSavesHistory() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(3);
        shownImage(viewer);
        setWallpaper(viewer);
        // The download happens on page 4, so its file and history entry come from item 116.
        swipeTo(viewer, 4);
        viewer.findViewById(R.id.llDownloadWallpaper).performClick();

        File folder = awaitSavedFile();
        AppRun.runUntil("the spinner to close", () -> !viewer.progressDialog.isShowing());
        String name = folder.list()[0];
        // The file name is Wallpaper- followed by one to four digits and .jpg.
        assertTrue(name, name.matches("Wallpaper-\\d{1,4}\\.jpg"));
        assertTrue(new File(folder, name).length() > 0);
        // History keeps save order: w117.png from the set on page 3, then w116.png from the
        // download on page 4.
        assertEquals(List.of("w117.png", "w116.png"), history(viewer, "img_history"));
    }

    @Test
    public void newsLinkOpensTheItemsLinkOrTheFixedPageForALiveWallpaper() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(3);
        viewer.findViewById(R.id.llNewsLink).performClick();
        Dialog ask = AppRun.latestDialog();
        // The dialog title begins with the star name, Joon, followed by the fixed title string.
        assertEquals("Joon " + viewer.getString(R.string.full_dialog_title), shadowOf(ask).getTitle().toString());
        AppRun.press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://news.example/article/117", shadowOf(viewer).getNextStartedActivity().getDataString());

        // Page 2 is the live wallpaper, whose news button opens a fixed mobile news page instead
        // of the item's link.
        viewer.pager.setCurrentItem(2);
        AppRun.runUntil("the live wallpaper page", () -> viewer.position == 2);
        viewer.findViewById(R.id.llNewsLink).performClick();
        AppRun.press(AppRun.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://m.news.example/index.html", shadowOf(viewer).getNextStartedActivity().getDataString());
    }

    @Test
    public void youtubeSearchesTheStarWithAProgressBarAndBackGoesBackThenCloses() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(3);
        viewer.findViewById(R.id.llYoutube).performClick();
        // The YouTube button asks first, and only the positive press starts YoutubeWebActivity.
        AppRun.press(AppRun.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        YoutubeWebActivity youtube = AppRun.follow(viewer, YoutubeWebActivity.class);

        WebView web = (WebView) youtube.findViewById(R.id.mainWebview);
        // The search URL carries the star name as its q parameter.
        assertEquals("https://m.youtube.com/results?q=Joon", shadowOf(web).getLastLoadedUrl());
        // The client's callbacks are called directly, to check that the progress bar shows on
        // start and hides on finish.
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://m.youtube.com/results?q=Joon", null);
        assertEquals(View.VISIBLE, youtube.progressBar.getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://m.youtube.com/results?q=Joon");
        assertEquals(View.GONE, youtube.progressBar.getVisibility());
        // Pausing and resuming the activity must also resume the WebView.
        AppRun.controller.pause().resume();
        assertTrue(shadowOf(web).wasOnResumeCalled());

        // While the WebView can go back, Back steps back in it once and the activity stays open;
        // once it can't, Back finishes the activity.
        shadowOf(web).setCanGoBack(true);
        youtube.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(youtube.isFinishing());
        shadowOf(web).setCanGoBack(false);
        youtube.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(youtube.isFinishing());
    }

    @Test
    public void imageTapOpensTheOriginalInTheZoomView() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(2);
        swipeTo(viewer, 3);
        // Tapping the page opens the zoom view with the image's original under the org folder,
        // here for w117.png.
        viewer.placeholderView.performClick();
        RealImageViewActivity real = AppRun.follow(viewer, RealImageViewActivity.class);

        assertEquals("http://content.example:15001/app/content_files/org/w117.png", real.getIntent().getStringExtra("url"));
        ZoomImageView zoom = (ZoomImageView) real.findViewById(R.id.realImgView);
        AppRun.runUntil("the original", () -> zoom.getDrawable() != null && real.progressBar.getVisibility() == View.GONE);
        assertNotNull(((BitmapDrawable) zoom.getDrawable()).getBitmap());
    }

    @Test
    public void historyKeepsTheNewest25EachOnceWithTheLinkRule() throws Exception {
        FullScreenFlipperViewActivity viewer = openViewer(3);
        // Two saves of the same item leave one entry.
        viewer.saveHistory();
        viewer.saveHistory();
        assertEquals(List.of("w117.png"), history(viewer, "img_history"));

        JSONArray images = new JSONArray();
        JSONArray links = new JSONArray();
        JSONArray codes = new JSONArray();
        // Fills the three parallel lists to 25 entries each, the cap.
        for (int i = 0; i < 25; i++) {
            images.put("old" + i + ".png");
            links.put("http://news.example/old" + i);
            codes.put("Star" + i);
        }
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(viewer).edit();
        editor.putString("img_history", images.toString()).putString("link_history", links.toString())
                .putString("code_myhistory", codes.toString()).commit();
        // One more save drops the oldest entry, old0, and appends item 117 at the end, so the list
        // runs from old1.png to w117.png with the link and star lists moved in step.
        viewer.saveHistory();
        List<String> saved = history(viewer, "img_history");
        assertEquals(25, saved.size());
        assertEquals("old1.png", saved.get(0));
        assertEquals("w117.png", saved.get(24));
        assertEquals("http://news.example/article/117", history(viewer, "link_history").get(24));
        assertEquals("Joon", history(viewer, "code_myhistory").get(24));

        // Position 2 is the live wallpaper, whose link is saved as a fixed magazine page instead
        // of its store link; two saves still leave a single entry.
        viewer.position = 2;
        editor.clear().commit();
        viewer.saveHistory();
        viewer.saveHistory();
        assertEquals(List.of("http://m.magazine.example/index.html"), history(viewer, "link_history"));
    }
}
