/*
 * Queued task that marks sessions hidden. In the background it only turns its payload into a
 * string. On the main thread it walks the registry's tracked views, and for each one whose
 * targetId is listed, whose exposure is below minExposure and that is not already hidden, it sets
 * the hidden state and sends the JSON to the session's native view.
 */
package app.viewability.tasks;

import app.viewability.core.NativeBridge;
import app.viewability.core.SessionRegistry;
import app.viewability.session.TrackedView;
import app.viewability.view.ViewSession;

import java.util.HashSet;

import org.json.JSONObject;

public final class HiddenStateTask extends ViewabilityTask {

    @Override
    public final void onPostExecute(Object result) {
        finish((String) result);
    }

    // marks targeted sessions as hidden and pushes the view hierarchy to them
    @Override
    public final void finish(String jsonState) {
        if (SessionRegistry.instance != null) {
            for (TrackedView trackedView : SessionRegistry.instance.getTrackedViews()) {
                if (this.targetIds.contains(trackedView.targetId)) {
                    ViewSession session = trackedView.session;
                    // The not-already-hidden check means a session receives this message once
                    // until something else changes its state.
                    if (this.minExposure > session.exposure && session.adState != ViewSession.AdState.AD_STATE_HIDDEN) {
                        session.adState = ViewSession.AdState.AD_STATE_HIDDEN;
                        NativeBridge.instance.send(session.getNativeView(), "setNativeViewHierarchy", jsonState);
                    }
                }
            }
        }

        // Clearing current before runNext lets the queue start its next task, or go idle when none
        // is pending.
        if (this.owner != null) {
            ((TaskQueue) this.owner).current = null;
            ((TaskQueue) this.owner).runNext();
        }

    }

    @Override
    public final Object doInBackground(Object[] args) {
        return this.payload.toString();
    }

    public HiddenStateTask(TaskHost tracker, HashSet<String> targetIds, JSONObject payload, double minExposure) {
        super(tracker, targetIds, payload, minExposure);
    }
}
