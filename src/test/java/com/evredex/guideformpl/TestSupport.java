package com.evredex.guideformpl;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;


import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpsServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.CatalogueServer;

/** What the tests share: the stand-ins' data, the app's settings and waiting on the main looper. */
public final class TestSupport {

    public static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /** Points the database stand-in at a copy of its data file with these AdRef values and apps. */
    public static void database(String ads, String realGames, boolean withApps) throws Exception {
        // The path is relative, so the tests must run with the project root as the working
        // directory.
        JSONObject root = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/data/database.json")), StandardCharsets.UTF_8));
        JSONObject box = root.getJSONObject("FreeAppsGames").getJSONObject("GameBox");
        box.getJSONObject("AdRef").put("showStartApp", ads).put("showRealCashGames", realGames);
        if (!withApps) {
            // Without MoreRef the welcome screen has no apps to list.
            box.remove("MoreRef");
        }
        // Each call writes a fresh temp copy, so the shared data file is never changed. The system
        // property points the database at the copy.
        Path file = Files.createTempFile("database", ".json");
        Files.write(file, root.toString().getBytes(StandardCharsets.UTF_8));
        System.setProperty("standin.database", file.toString());
    }

    /** The settings that the splash screen leaves in MyApplication; Picasso set up as the host does. */
    public static MyApplication settings(String ads, String realGames) {
        // Registers Picasso's provider so that Picasso has a context before any image loads.
        Robolectric.setupContentProvider(PicassoProvider.class);
        MyApplication app = app();
        app.partnerId = "4583";
        app.adsEnabled = ads;
        app.realGamesEnabled = realGames;
        return app;
    }

    public static HttpsServer catalogue() throws Exception {
        return CatalogueServer.start("stubs/data/catalogue.json");
    }

    /** Runs the main looper until the condition holds (network callbacks come from other threads). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Gives up after ten seconds. Each round runs the queued main-looper tasks, then sleeps 10
        // ms to let other threads post. The condition is checked at least once.
        long deadline = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        } while (System.currentTimeMillis() < deadline);
        throw new AssertionError("timed out");
    }

    public static String nextStarted() {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        // Gives null when nothing started. Each call takes the intent off the queue, so the next
        // call sees the following one.
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
