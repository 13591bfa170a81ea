/*
 * Base for queued tasks that carry a set of target ids, a JSON payload and an exposure threshold,
 * which the state tasks compare against each session's exposure.
 */
package app.viewability.tasks;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class ViewabilityTask extends AdTask {
    public final HashSet<String> targetIds;
    public final JSONObject payload;
    public final double minExposure;

    public ViewabilityTask(TaskHost tracker, HashSet<String> targetIds, JSONObject payload, double minExposure) {
        super(tracker);
        // Copying the set keeps a queued task's targets fixed even if the caller's set changes
        // later.
        this.targetIds = new HashSet<>(targetIds);
        this.payload = payload;
        this.minExposure = minExposure;
    }
}
