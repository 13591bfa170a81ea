/*
 * Runnable that queues a ClearJsonTask on the tracker's queue, so the payload reset runs in order
 * with the other tasks.
 */
package app.viewability.tasks;

public final class TaskDispatcher implements Runnable {

    public ViewabilityTracker tracker;

    public TaskDispatcher(ViewabilityTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void run() {
        tracker.trackerState.queue.enqueue(new ClearJsonTask(tracker.trackerState));
    }
}
