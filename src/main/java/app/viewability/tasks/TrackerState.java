/*
 * Shared host handed to every task. It holds the last payload sent and the queue the tasks run on.
 */
package app.viewability.tasks;

import org.json.JSONObject;

public final class TrackerState implements AdTask.TaskHost {
    public JSONObject lastPayload;
    public final TaskQueue queue;

    public TrackerState(TaskQueue queue) {
        this.queue = queue;
    }
}
