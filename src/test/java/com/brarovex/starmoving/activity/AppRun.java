package com.brarovex.starmoving.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import contentserver.ContentServer;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Test helper: the stubs/ content server, and the main looper run until something holds. */
final class AppRun {

    private static ContentServer server;

    /** The controller of the activity that follow() built last. */
    static ActivityController<?> controller;

    private AppRun() {
    }

    static synchronized void startServer() throws IOException {
        if (server != null) return;
        try {
            server = new ContentServer(Paths.get(System.getProperty("stubs.dir", "stubs")));
            server.start();
        } catch (BindException e) {
            // Another class loader of this JVM already serves the same catalog on the port.
            server = null;
        }
    }

    static synchronized int views(String selectType, String selectCode) {
        return server.views(selectType, selectCode);
    }

    static synchronized void stopServer() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds; fails after 20 seconds. */
    static void runUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a dialog button as a user does, then lets the main looper run its handler. */
    static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog that opened last. */
    static Dialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the launcher activity and follows its hand-over to the activity it opens. */
    static MainActivity launch() throws IOException {
        startServer();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        runUntil("the splash to hand over", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return follow(splash, MainActivity.class);
    }

    /** Builds the activity that the given one started last, from the intent it started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        ActivityController<T> built = Robolectric.buildActivity(type, intent).setup();
        controller = built;
        return built.get();
    }
}
