package com.brarovex.starmoving.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.brarovex.starmoving.R;
import com.brarovex.starmoving.model.Tag;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void launcherLoadsTheStarListAndOpensMainActivityWithIt() throws Exception {
        AppRun.startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.runUntil("the hand-over", splash::isFinishing);

        ArrayList<?> stars = (ArrayList<?>) shadowOf(splash).getNextStartedActivity().getSerializableExtra("starList");
        assertEquals(3, stars.size());
        Tag first = (Tag) stars.get(0);
        assertEquals("1001", first.getCode());
        assertEquals("Mina", first.getName());
        assertEquals("Singer", first.getSecondName());

        RuntimeEnvironment.setQualifiers("ko");
        SplashActivity languageOnly = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppRun.runUntil("the hand-over with a language-only locale", languageOnly::isFinishing);
    }

    @Test
    public void serverDownShowsTheUnknownErrorAndKeepsTheSplash() throws Exception {
        AppRun.stopServer();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            String error = splash.getString(R.string.msg_unknown_error);
            AppRun.runUntil("the error toast", () -> error.equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(splash.isFinishing());
            assertNull(shadowOf(splash).getNextStartedActivity());
        } finally {
            AppRun.startServer();
        }
    }

    @Test
    public void aStarWithoutAKeyAbortsTheWholeList() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().get();
        new SplashResponseListener(splash).onResponse(new JSONObject(
                "{\"DATA\":[{\"S_CODE\":\"1\",\"S_NAME\":\"A\",\"S_NAME2\":\"B\"},{\"S_CODE\":\"2\",\"S_NAME\":\"C\"}]}"));
        assertEquals(splash.getString(R.string.msg_unknown_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());
    }
}
