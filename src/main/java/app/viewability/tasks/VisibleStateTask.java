/*
 * Queued task that sends changed view hierarchies to visible sessions. In the background it
 * compares its payload with the last one stored on TrackerState. If they differ, it stores the new
 * payload and returns its JSON text; otherwise it returns null. On the main thread a non-empty
 * result is sent to each listed tracked view whose exposure is below minExposure, and that session
 * is marked visible.
 */
package app.viewability.tasks;

import android.text.TextUtils;

import app.viewability.core.NativeBridge;
import app.viewability.core.SessionRegistry;
import app.viewability.session.TrackedView;
import app.viewability.util.ViewUtils;
import app.viewability.view.ViewSession;

import java.util.HashSet;

import org.json.JSONObject;

public final class VisibleStateTask extends ViewabilityTask {

    @Override
    public final void onPostExecute(Object result) {
        finish((String) result);
    }

    // marks targeted sessions as visible and pushes the changed view hierarchy to them
    @Override
    public final void finish(String jsonState) {
        // A null result from an unchanged payload skips sending but still lets the queue advance
        // below.
        if (!TextUtils.isEmpty(jsonState)) {
            if (SessionRegistry.instance != null) {
                for (TrackedView trackedView : SessionRegistry.instance.getTrackedViews()) {
                    if (this.targetIds.contains(trackedView.targetId)) {
                        ViewSession session = trackedView.session;
                        // Unlike the hidden task, sessions that are already visible still receive
                        // the new hierarchy and have their state set again.
                        if (this.minExposure > session.exposure) {
                            session.adState = ViewSession.AdState.AD_STATE_VISIBLE;
                            NativeBridge.instance.send(session.getNativeView(), "setNativeViewHierarchy", jsonState);
                        }
                    }
                }
            }
        }

        if (this.owner != null) {
            ((TaskQueue) this.owner).current = null;
            ((TaskQueue) this.owner).runNext();
        }
    }

    // returns null when the payload equals the last one sent
    @Override
    public final Object doInBackground(Object[] args) {
        // When areEqual reports a match, the method returns null and nothing is sent. Otherwise
        // the same payload object, not a copy, becomes lastPayload before its text is returned.
        return !ViewUtils.areEqual(this.payload, ((TrackerState) this.tracker).lastPayload) ? (((TrackerState) this.tracker).lastPayload = this.payload).toString() : null;
    }

    public VisibleStateTask(TaskHost tracker, HashSet<String> targetIds, JSONObject payload, double minExposure) {
        super(tracker, targetIds, payload, minExposure);
    }
}
