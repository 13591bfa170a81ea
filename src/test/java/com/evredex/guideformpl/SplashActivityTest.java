/*
 * Starts the app from its splash screen with a database file whose AdRef values each test chooses.
 * The screen copies them into MyApplication and moves on to WelcomeActivity. When every network
 * reports disconnected, it shows a snackbar with the no-network text and starts nothing. Its retry
 * action checks the connection again and goes on once one network is up.
 */
package com.evredex.guideformpl;

import static com.evredex.guideformpl.TestSupport.app;
import static com.evredex.guideformpl.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start, from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void onlineStoresTheAdRefSettingsAndOpensWelcome() throws Exception {
        TestSupport.database("yes", "no", true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Database values arrive on a later main-looper pass, so the looper is idled before any
        // check.
        shadowOf(Looper.getMainLooper()).idle();

        // The partner id comes from the database file itself, not from the arguments given to
        // database.
        assertEquals("4583", app().partnerId);
        assertEquals("yes", app().adsEnabled);
        assertEquals("no", app().realGamesEnabled);
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineShowsTheSnackbarAndRetryChecksAgain() throws Exception {
        TestSupport.database("no", "yes", true);
        ConnectivityManager connectivity = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networks = connectivity.getAllNetworkInfo();
        for (NetworkInfo network : networks) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(app().getString(R.string.no_network), ((TextView) splash.findViewById(R.id.snackbar_text)).getText().toString());
        assertNull(nextStarted());

        // Reconnecting only the first network is enough for the retry to go on.
        shadowOf(networks[0]).setConnectionStatus(NetworkInfo.State.CONNECTED);
        splash.findViewById(R.id.snackbar_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no", app().adsEnabled);
        assertEquals(WelcomeActivity.class.getName(), nextStarted());
    }
}
