/*
 * Drives periodic viewability updates on the main thread. scheduleUpdate starts a loop that runs
 * updateTask every 200 ms. updateTask collects the view tree through the agent, which calls back
 * into trackView for each view, and then queues a hidden-state task, a visible-state task or a
 * clear task on the shared TaskQueue. All of this goes through the static instance, whose queue
 * runs the resulting tasks one at a time.
 */
package app.viewability.tasks;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.viewability.ExposureClock;
import app.viewability.agent.ViewabilityAgent;
import app.viewability.util.ViewUtils;
import app.viewability.util.ViewVisibility;

import com.startapp.sdk.ads.video.VideoUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ViewabilityTracker implements ViewabilityAgent.ViewabilityListener {

    /**
     * Singleton that both static runnables read. Its constructor builds its own queue and state.
     */
    public static ViewabilityTracker instance = new ViewabilityTracker();

    public List<Object> pending = new ArrayList<>();

    /**
     * Counts the views handled by trackView. It is reset to 0 at the start of each update pass.
     */
    public int eventCount;

    public com.startapp.sdk.adsbase.a_2 viewCache = new com.startapp.sdk.adsbase.a_2();

    public VideoUtil videoUtil;

    public TrackerState trackerState;

    /**
     * One update pass. It calls e() first and f() last, and reads d() and c() in between, so f()
     * only runs after both sets have been used to queue tasks.
     */
    public static final Runnable updateTask = new Runnable() {
        @Override
        public final void run() {
            ViewabilityTracker tracker = ViewabilityTracker.instance;
            tracker.eventCount = 0;

            tracker.viewCache.e();

            // The same elapsed time is passed to both state tasks as their minExposure threshold.
            double elapsedExposureTime = ExposureClock.measure();

            ViewabilityAgent agent = tracker.videoUtil.a();

            JSONObject data;

            HashSet<String> targetIds;
            // A non-empty d() set queues a HiddenStateTask with a fresh agent JSON for those ids.
            if (tracker.viewCache.d().size() > 0) {
                data = agent.createData(null);
                targetIds = tracker.viewCache.d();
                tracker.trackerState.queue.enqueue(new HiddenStateTask(tracker.trackerState, targetIds, data, elapsedExposureTime));
            }

            // When c() is non-empty, the tree is collected into data starting from the root.
            // Otherwise a ClearJsonTask is queued.
            if (tracker.viewCache.c().size() > 0) {
                data = agent.createData(null);

                // the root is collected as a parent view
                agent.collect(null, data, tracker, true);

                // Width and height stay 0 when no window manager is set. Otherwise they are the
                // real display size divided by density: for example, 1080×2400 px at density 2.75
                // gives about 392.7×872.7.
                float width = 0.0F;
                float height = 0.0F;

                Point realWindowSize;
                if (ViewUtils.windowManager != null) {
                    realWindowSize = new Point(0, 0);
                    ViewUtils.windowManager.getDefaultDisplay().getRealSize(realWindowSize);
                    float density = ViewUtils.density;
                    width = realWindowSize.x / density;
                    height = realWindowSize.y / density;
                }

                // put throws only for non-finite numbers, such as the infinity a zero density
                // would produce. The size keys are then left out.
                try {
                    data.put("width", width);
                    data.put("height", height);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                targetIds = tracker.viewCache.c();
                tracker.trackerState.queue.enqueue(new VisibleStateTask(tracker.trackerState, targetIds, data, elapsedExposureTime));
            } else {
                // This else belongs to the c() check only, so one pass can queue both a
                // HiddenStateTask and a ClearJsonTask.
                tracker.trackerState.queue.enqueue(new ClearJsonTask(tracker.trackerState));
            }

            tracker.viewCache.f();
        }
    };

    public static Handler scheduledHandler = null;
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Posts one update and re-posts itself after 200 ms for as long as scheduledHandler is
     * non-null.
     */
    public static final Runnable rescheduleTask = new Runnable() {
        @Override
        public final void run() {
            if (ViewabilityTracker.scheduledHandler != null) {
                ViewabilityTracker.scheduledHandler.post(ViewabilityTracker.updateTask);
                ViewabilityTracker.scheduledHandler.postDelayed(ViewabilityTracker.rescheduleTask, 200L);
            }

        }
    };

    public ViewabilityTracker() {

        this.videoUtil = new VideoUtil();

        this.trackerState = new TrackerState(new TaskQueue());

    }

    @Override
    public final void trackView(View view, ViewabilityAgent viewabilityAgent, JSONObject data) {

        // Views that are not visible are skipped and not counted.
        if (!ViewVisibility.isVisible(view)) return;
        else {
            ViewType viewType = this.viewCache.c(view);
            // Underlying views are dropped before any data is created for them.
            if (viewType == ViewType.UNDERLYING_VIEW) return;
            JSONObject viewData = viewabilityAgent.createData(view);
            ViewUtils.mergeJson(data, viewData);
            String adSessionId;
            boolean processedAsWebAd = false;
            // A view with an ad session id gets that id written into its data, g() is called once
            // for it, and its children are not collected.
            if ((adSessionId = this.viewCache.a(view)) != null) {
                try {
                    viewData.put("adSessionId", adSessionId);
                } catch (JSONException ignored) {
                } // noop

                this.viewCache.g();
                processedAsWebAd = true;
            }

            // views without an ad session id get their obstructions and children collected
            if (!processedAsWebAd) {

                List<String> friendlyObstructions;

                if ((friendlyObstructions = this.viewCache.b(view)) != null) {
                    JSONArray friendlyObs = new JSONArray();

                    for (String obstruction : friendlyObstructions) {
                        friendlyObs.put(obstruction);
                    }

                    try {
                        viewData.put("isFriendlyObstructionFor", friendlyObs);
                    } catch (JSONException ignored) {
                    } // noop

                }
                // The agent collects this view's children with the tracker as listener, so
                // trackView runs again for each of them. The flag is true only for parent views.
                viewabilityAgent.collect(view, viewData, this, viewType == ViewType.PARENT_VIEW);

            }

            // Each visible, non-underlying view adds one, whichever branch it took.
            this.eventCount++;
        }
    }

    /**
     * Starts the loop only once, since later calls do nothing while scheduledHandler is set. The
     * first update runs immediately and rescheduleTask runs 200 ms later.
     */
    public static void scheduleUpdate() {

        if (scheduledHandler == null) {
            scheduledHandler = new Handler(Looper.getMainLooper());
            scheduledHandler.post(updateTask);
            scheduledHandler.postDelayed(rescheduleTask, 200L);
        }
    }

}
