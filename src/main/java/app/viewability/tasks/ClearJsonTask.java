/*
 * Queued task that sets TrackerState.lastPayload to null, so the next VisibleStateTask compares
 * its payload against null.
 */
package app.viewability.tasks;

public final class ClearJsonTask extends AdTask {
    @Override
    public final Object doInBackground(Object[] args) {
        ((TrackerState) this.tracker).lastPayload = null;
        return null;
    }

    public ClearJsonTask(TaskHost tracker) {
        super(tracker);
    }
}
