package com.brarovex.starmoving.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Album;
import com.brarovex.starmoving.model.Transfer;
import com.brarovex.starmoving.util.WallpaperHelper;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StarGridFragmentTest {

    static final String ALL_TAGS = "R^-*(_^R";

    static GridView firstPage(MainActivity main) {
        GridView grid = (GridView) main.findViewById(R.id.grid_view);
        AppRun.runUntil("the first page", () -> grid.getVisibility() == View.VISIBLE && grid.getChildCount() > 0);
        return grid;
    }

    static StarGridFragment fragment(MainActivity main) {
        return (StarGridFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    static List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (Transfer item : StarGridFragment.gridItems) ids.add(item.getId());
        return ids;
    }

    static Dialog popup() {
        AppRun.runUntil("the ad popup", () -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridShowsTheNewestPageWithItsButtonsAndThumbnails() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = firstPage(main);

        assertEquals(Arrays.asList(120, 119, 118, 117, 116, 115, 114, 113, 112, 111, 110, 109, 108, 107), ids());
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMyMenu).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llMenu).getVisibility());
        NetworkImageView thumbnail = (NetworkImageView) grid.getChildAt(0).findViewById(R.id.thumbnail);
        AppRun.runUntil("a thumbnail", () -> thumbnail.getDrawable() != null);
        WebView liveThumbnail = (WebView) grid.getChildAt(2).findViewById(R.id.thumbnailwabview);
        assertEquals(View.VISIBLE, liveThumbnail.getVisibility());
        assertEquals("http://media.example:15001/app/content_files/thumbnails/w118.png", shadowOf(liveThumbnail).getLastLoadedUrl());
    }

    @Test
    public void columnsSplitTheScreenWidthLessOneDpGaps() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = firstPage(main);
        float dp = main.getResources().getDisplayMetrics().density;
        int width = (int) ((new WallpaperHelper(main).getScreenWidth() - 4 * dp) / 3);
        assertEquals(width, grid.getRequestedColumnWidth());
        assertEquals(3, grid.getNumColumns());
        assertEquals((int) (width * 1.67), grid.getChildAt(0).findViewById(R.id.thumbnail).getLayoutParams().height);
    }

    @Test
    public void gridFetchErrorShowsItsToast() throws Exception {
        MainActivity main = AppRun.launch();
        popup().dismiss();
        AppRun.stopServer();
        try {
            Intent again = new Intent(main.getIntent());
            MainActivity second = Robolectric.buildActivity(MainActivity.class, again).setup().get();
            String error = second.getString(R.string.msg_wall_fetch_error);
            AppRun.runUntil("the fetch error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            AppRun.startServer();
        }
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = firstPage(main);
        AppRun.runUntil("the first load to settle", () -> !fragment(main).loading);

        grid.setSelection(13);
        AppRun.runUntil("the second page", () -> StarGridFragment.gridItems.size() == 20);
        assertEquals("107", fragment(main).lastImgCode);
        assertEquals(Arrays.asList(106, 105, 104, 103, 102, 101), ids().subList(14, 20));
    }

    @Test
    public void adPopupFollowsTheListAndItsImageOpensTheAdLink() throws Exception {
        MainActivity main = AppRun.launch();
        firstPage(main);
        Dialog dialog = popup();

        assertEquals("Fan meeting tickets are open now.", ((TextView) dialog.findViewById(R.id.popupText)).getText().toString());
        NetworkImageView image = (NetworkImageView) dialog.findViewById(R.id.ad_popup_image);
        AppRun.runUntil("the ad image", () -> image.getDrawable() != null);
        image.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://ads.example/fan-meeting", open.getDataString());

        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adTemplateEndShowsAnAlertAndAReplyWithoutDataTheErrorToast() throws Exception {
        MainActivity main = AppRun.launch();
        firstPage(main);
        popup().dismiss();
        AdTemplateResponseListener listener = new AdTemplateResponseListener(fragment(main));

        listener.onResponse(new JSONObject("{\"DATA\":[{\"AD_TEMP\":\"end-Service ends today\"}]}"));
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Service ends today", shadowOf(alert).getMessage().toString());

        listener.onResponse(new JSONObject("{\"DATA\":[{\"AD_TEMP\":\"Hello\",\"AD_IMG\":\"popup.png\",\"AD_URL\":\"\"}]}"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Hello", ((TextView) dialog.findViewById(R.id.popupText)).getText().toString());
        dialog.findViewById(R.id.ad_popup_image).performClick();
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        listener.onResponse(new JSONObject("{}"));
        assertEquals(main.getString(R.string.msg_unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListReplyWithoutCountAddsNothingAndShowsTheErrorToast() throws Exception {
        MainActivity main = AppRun.launch();
        firstPage(main);
        new ContentListResponseListener(fragment(main)).onResponse(new JSONObject(
                "{\"DATA\":[{\"I_INDEX\":\"1\",\"I_TYPE\":2,\"I_NAME\":\"a\",\"S_CODE\":\"1\",\"G_URL\":\"\",\"S_NAME\":\"b\"}]}"));
        assertEquals(14, StarGridFragment.gridItems.size());
        assertEquals(main.getString(R.string.msg_unknown_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void liveWallpaperThumbnailAsksToOpenTheStore() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = firstPage(main);
        popup().dismiss();
        WebView live = (WebView) grid.getChildAt(2).findViewById(R.id.thumbnailwabview);
        long now = SystemClock.uptimeMillis();

        live.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Move PlayStore?", shadowOf(ask).getTitle().toString());
        AppRun.press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());

        live.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        AppRun.press(AppRun.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://play.example/store/apps/details?id=com.example.live118", open.getDataString());
    }

    @Test
    public void tappingAnItemOpensTheViewerThere() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = firstPage(main);
        grid.performItemClick(grid.getChildAt(3), 3, 3);

        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(FullScreenFlipperViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(3, viewer.getIntExtra("position", -1));
        assertEquals(117, ((Transfer) viewer.getSerializableExtra("fullsizeimage")).getId());
        assertEquals(14, ((ArrayList<?>) viewer.getSerializableExtra("imgList")).size());
        AppRun.runUntil("the view count", () -> AppRun.views("img", "117") > 0);
    }

    @Test
    public void overThirtyItemsTheViewerGetsOnlyIdsWithinFourteen() throws Exception {
        MainActivity main = AppRun.launch();
        GridView grid = firstPage(main);
        StarGridFragment.gridItems.clear();
        for (int id = 1; id <= 40; id++) {
            Transfer item = new Transfer();
            item.setId(id);
            StarGridFragment.gridItems.add(item);
        }
        grid.getOnItemClickListener().onItemClick(grid, null, 19, 19);

        Intent viewer = shadowOf(main).getNextStartedActivity();
        ArrayList<?> window = (ArrayList<?>) viewer.getSerializableExtra("imgList");
        assertEquals(29, window.size());
        assertEquals(6, ((Transfer) window.get(0)).getId());
        assertEquals(34, ((Transfer) window.get(28)).getId());
        assertEquals(14, viewer.getIntExtra("position", -1));
    }

    @Test
    public void queryCarriesStarTagAndTypeWithTheTagEncoded() throws Exception {
        MainActivity main = AppRun.launch();
        firstPage(main);
        Intent pick = new Intent(main, MainActivity.class).putExtra("clientparamMD", new Album("1003", "winter", "2"));
        AppRun.controller.newIntent(pick);
        AppRun.runUntil("the filtered grid", () -> ids().equals(Arrays.asList(109, 103)));

        AppRun.controller.newIntent(new Intent(main, MainActivity.class).putExtra("clientparamMD", new Album("00000000000000", ALL_TAGS, "-1")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("R%5E-*%28_%5ER", fragment(main).query.getFolder());
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        MainActivity main = AppRun.launch();
        popup().dismiss();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit Kstar?", shadowOf(ask).getTitle().toString());
        AppRun.press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppRun.press(AppRun.latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerTakesTheStarUnitAndTheGeneralOneForStar999999999() throws Exception {
        MainActivity main = AppRun.launch();
        AdView banner = (AdView) ((LinearLayout) main.findViewById(R.id._admob)).getChildAt(0);
        assertEquals(main.getString(R.string.MY_AD_UNIT_ID), banner.getAdUnitId());

        AppRun.controller.newIntent(new Intent(main, MainActivity.class).putExtra("clientparamMD", new Album("999999999", ALL_TAGS, "-1")));
        shadowOf(Looper.getMainLooper()).idle();
        AdView general = (AdView) ((LinearLayout) main.findViewById(R.id._admob)).getChildAt(0);
        assertNotNull(general);
        assertEquals(main.getString(R.string.MY_AD_GENENAL_ID), general.getAdUnitId());
    }
}
