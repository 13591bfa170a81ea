/*
 * Covers the welcome screen, which reads a list of other apps from the database file and shows
 * them in a three-column grid. Start leads to MainActivity and back leads to ExitActivity. Each
 * test writes the database file and the settings first, then idles the main looper, because
 * deliveries are posted to it. Further tests check a missing MoreRef, a repeated delivery and a
 * screen destroyed before delivery. The last checks that the update listener starts the immediate
 * flow only when an update is available.
 */
package com.evredex.guideformpl;

import static com.evredex.guideformpl.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.listeners.AppUpdateListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void moreAppsFillTheGridAndStartAppAndBackLeadOn() throws Exception {
        TestSupport.database("yes", "yes", true);
        TestSupport.settings("yes", "yes");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = welcome.findViewById(R.id.more_rv);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition finds only rows that are laid out, so all four must
            // be on screen for this loop to pass.
            names.add(((TextView) grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.app_name)).getText().toString());
        }
        assertEquals(Arrays.asList("Puzzle Box", "Word Rush", "Car Racer", "Chess Mate"), names);
        assertEquals(View.VISIBLE, welcome.startButton.getVisibility());
        assertFalse(welcome.progressDialog.isShowing());
        // No ad network: the banner area shows its text.
        assertEquals(View.VISIBLE, welcome.bannerLayout.getVisibility());
        assertEquals(View.VISIBLE, welcome.adBannerText.getVisibility());

        // Tapping the second app opens its store page by ACTION_VIEW, with the app's package as
        // the id.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(welcome).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=example.wordrush", open.getDataString());

        welcome.startButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());

        // Back here leads to the exit screen rather than closing the app.
        welcome.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted());
    }

    @Test
    public void anEmptyMoreRefStillShowsStart() throws Exception {
        TestSupport.database("no", "yes", false);
        TestSupport.settings("no", "yes");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();

        // Without MoreRef, no adapter is set. The start button still shows, and with ads off the
        // banner area is gone.
        assertNull(welcome.moreRecyclerView.getAdapter());
        assertEquals(View.VISIBLE, welcome.startButton.getVisibility());
        assertEquals(View.GONE, welcome.bannerLayout.getVisibility());
        welcome.startButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted());
    }

    @Test
    public void theDatabaseListenerListsEachAppOnceAndEndsWithTheScreen() throws Exception {
        TestSupport.database("no", "yes", true);
        TestSupport.settings("no", "yes");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // The node comes again, as on a change in the database.
        welcome.databaseRef.addValueEventListener(welcome.valueEventListener);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is still four after the second delivery, so the same apps are not listed
        // twice.
        assertEquals(4, welcome.moreRecyclerView.getAdapter().getItemCount());

        // The screen is destroyed before the looper delivers the node, and its adapter stays null.
        WelcomeActivity closed = Robolectric.buildActivity(WelcomeActivity.class).create().destroy().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(closed.moreRecyclerView.getAdapter());
    }

    /** The store stand-in records the request code of the flow it is asked to start. */
    static class Store extends FakeAppUpdateManager {
        /**
         * Stays null until a flow is started, so null shows that no flow was asked for.
         */
        Integer requestCode;

        Store(Activity activity) {
            super(activity);
        }

        /**
         * Records the code, then lets the fake manager start the flow as usual, so its state can
         * be checked.
         */
        @Override
        public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode) {
            this.requestCode = requestCode;
            return super.startUpdateFlowForResult(info, type, activity, requestCode);
        }
    }

    @Test
    public void onlyAnAvailableUpdateStartsTheImmediateFlow() throws Exception {
        TestSupport.database("no", "yes", true);
        TestSupport.settings("no", "yes");
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        Store store = new Store(welcome);
        // Replaced after setup, so the listener, which is given the screen, reaches this manager.
        welcome.appUpdateManager = store;

        store.setUpdateNotAvailable();
        store.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(welcome));
        shadowOf(Looper.getMainLooper()).idle();
        // With no update available, no flow is started.
        assertNull(store.requestCode);

        store.setUpdateAvailable(2);
        store.getAppUpdateInfo().addOnSuccessListener(new AppUpdateListener(welcome));
        shadowOf(Looper.getMainLooper()).idle();
        // With an update available, the immediate flow starts with this request code and shows as
        // visible.
        assertEquals(Integer.valueOf(17326), store.requestCode);
        assertTrue(store.isImmediateFlowVisible());
        assertEquals(Integer.valueOf(AppUpdateType.IMMEDIATE), store.getTypeForUpdateInProgress());
    }
}
