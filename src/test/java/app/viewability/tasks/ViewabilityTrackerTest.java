/*
 * Runs the viewability tracker on Robolectric's paused main looper. The first test places a text
 * view under an ad WebView and a friendly cover over it, then checks through the scripts the
 * WebView records that the hierarchy is pushed once while the ad is visible and once more after it
 * is hidden. The second test checks that a hidden-state task reaches a session only when its
 * reading is later than the session's start, and only once for the same state. The third checks
 * that the task queue runs one task at a time, in order.
 */
package app.viewability.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.viewability.core.SessionRegistry;
import app.viewability.session.TrackedView;
import app.viewability.view.ViewSession;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Viewability passes from scheduleUpdate over a real view tree, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ViewabilityTrackerTest {

    /** A session's native view that keeps every script it is sent. */
    static class AdWebView extends WebView {
        /**
         * Recording the script replaces real evaluation, so each push to the session shows up here
         * as one string that can be counted and parsed.
         */
        final List<String> scripts = new ArrayList<>();

        AdWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
            scripts.add(script);
        }
    }

    @After
    public void stopTracking() {
        // scheduledHandler and the session registry are static, so without this cleanup a later
        // test would inherit this test's passes and sessions.
        ViewabilityTracker.scheduledHandler = null;
        SessionRegistry.instance.getTrackedViews().clear();
    }

    /** Runs passes for the given time, then lets the queued tasks finish. */
    private static void run(long millis) throws InterruptedException {
        // Fires every pass that falls due in the given time. The loop then polls up to 500 times
        // at 10 ms intervals, about five seconds at most, until the queue has no current or
        // pending task, idling the main looper each round so work posted back to the main thread
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        TaskQueue queue = ViewabilityTracker.instance.trackerState.queue;
        for (int i = 0; i < 500 && (queue.current != null || !queue.pending.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The views beside the ad view, in the pushed hierarchy. */
    private static JSONArray besideTheAd(JSONObject view) {
        JSONArray children = view.optJSONArray("childViews");
        for (int i = 0; children != null && i < children.length(); i++) {
            // Depth-first search that returns the first childViews array containing an entry with
            // adSessionId, that is, the ad together with its siblings, or null if no such entry
            // exists.
            JSONArray found = children.optJSONObject(i).has("adSessionId") ? children : besideTheAd(children.optJSONObject(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void passesPushTheHierarchyOnceVisibleThenOnceHidden() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        TextView under = new TextView(activity);
        under.setText("under the ad");
        AdWebView ad = new AdWebView(activity);
        View cover = new View(activity);
        root.addView(under);
        // Added between the text view and the cover, so in child order the 300x250 ad sits above
        // the text and below the 50x50 cover.
        root.addView(ad, new FrameLayout.LayoutParams(300, 250));
        root.addView(cover, new FrameLayout.LayoutParams(50, 50));
        activity.setContentView(root);
        ViewSession session = new ViewSession(ad);
        // Marks the cover as friendly, so the pushed data should tag it with this session's id.
        session.friendlyObstructions.add(cover);
        SessionRegistry.instance.getTrackedViews().add(new TrackedView("ad-1", session));
        // Moves the clock 1 ms past the session's start reading, because the second test shows
        // that a pass measured at exactly that reading does not reach the session.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));

        ViewabilityTracker.scheduleUpdate();
        run(450);

        // Exactly one script while the ad stays visible.
        assertEquals(1, ad.scripts.size());
        String script = ad.scripts.get(0);
        assertTrue(script.startsWith("window.viewabilityBridge.setNativeViewHierarchy("));
        // Drops everything up to the opening parenthesis and the final ")" so that only the JSON
        // argument is parsed.
        JSONArray views = besideTheAd(new JSONObject(script.substring(script.indexOf('(') + 1, script.length() - 1)));
        // Only the ad and the cover above it are listed; the text view below the ad does not
        // appear.
        assertEquals("the view under the ad is left out", 2, views.length());
        assertEquals("ad-1", views.getJSONObject(0).getString("adSessionId"));
        JSONObject over = views.getJSONObject(1);
        assertEquals("ad-1", over.getJSONArray("isFriendlyObstructionFor").get(0));
        // Sizes are pushed in dp, so the cover's 50 px becomes 25 at density 2.0.
        assertEquals(50 / activity.getResources().getDisplayMetrics().density, over.getDouble("width"), 0.01);
        assertEquals(ViewSession.AdState.AD_STATE_VISIBLE, session.adState);

        ad.setVisibility(View.GONE);
        run(450);
        assertEquals(ViewSession.AdState.AD_STATE_HIDDEN, session.adState);
        assertEquals(2, ad.scripts.size());
        // The push for the hidden state carries no childViews.
        assertFalse(ad.scripts.get(1).contains("childViews"));
    }

    @Test
    public void tasksPushOnlyToSessionsStartedBeforeThePass() throws Exception {
        AdWebView ad = new AdWebView(Robolectric.setupActivity(Activity.class));
        ViewSession session = new ViewSession(ad);
        SessionRegistry.instance.getTrackedViews().add(new TrackedView("ad-1", session));
        TrackerState state = new TrackerState(new TaskQueue());
        HashSet<String> ids = new HashSet<>();
        ids.add("ad-1");

        // A task whose reading equals the session's start does not reach it, so adState stays
        // null.
        new HiddenStateTask(state, ids, new JSONObject(), session.exposure).finish("{}");
        assertNull(session.adState);
        // Two later tasks with the same hidden state give one state change but only one script, so
        // a repeated state is not pushed again.
        new HiddenStateTask(state, ids, new JSONObject(), session.exposure + 1).finish("{}");
        new HiddenStateTask(state, ids, new JSONObject(), session.exposure + 1).finish("{}");
        assertEquals(ViewSession.AdState.AD_STATE_HIDDEN, session.adState);
        assertEquals(1, ad.scripts.size());
    }

    /** A task that waits for its latch in the background and notes when it ran. */
    static class Step extends AdTask {
        final CountDownLatch go = new CountDownLatch(1);
        final List<String> log;
        final String name;

        Step(List<String> log, String name) {
            super(null);
            this.log = log;
            this.name = name;
        }

        @Override
        protected Object doInBackground(Object[] args) {
            try {
                // Blocks this task's background thread until the test counts the latch down.
                go.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The log is shared with the test thread, so additions are synchronized.
            synchronized (log) {
                log.add(name);
            }
            return null;
        }
    }

    @Test
    public void theQueueRunsOneTaskAtATimeAndAFinishStartsTheNext() throws Exception {
        List<String> log = new ArrayList<>();
        TaskQueue queue = new TaskQueue();
        Step first = new Step(log, "first");
        Step second = new Step(log, "second");
        // The second task is released in advance, so if both ran at once, "second" would be logged
        // while the first was still waiting.
        second.go.countDown();
        queue.enqueue(first);
        queue.enqueue(second);
        // Enqueuing on an idle queue starts the task immediately; the second waits in pending.
        assertEquals(first, queue.current);
        assertEquals(1, queue.pending.size());

        Thread.sleep(100);
        // After 100 ms the log is still empty even though the second task is free to run, which
        // shows it has not started.
        assertTrue("the second waits for the first", log.isEmpty());
        first.go.countDown();
        // Idles the main looper each round so that the first task's completion can start the
        // second.
        for (int i = 0; i < 500 && queue.current != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(queue.current);
        assertEquals(Arrays.asList("first", "second"), log);
    }
}
