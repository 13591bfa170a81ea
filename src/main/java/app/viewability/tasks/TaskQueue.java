/*
 * Runs AdTasks one at a time in arrival order. enqueue only starts a task when none is current,
 * and each task's finish clears current and calls runNext. The executor has a single thread, so
 * background work also never overlaps.
 */
package app.viewability.tasks;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class TaskQueue implements AdTask.TaskOwner {
    public final ArrayDeque<AdTask> pending = new ArrayDeque<>();
    public AdTask current = null;
    public final BlockingQueue<Runnable> queue = new LinkedBlockingQueue<>();
    public final ThreadPoolExecutor executor;

    public final void enqueue(AdTask task) {
        task.owner = this;
        this.pending.add(task);
        if (this.current == null) this.runNext();
    }

    public final void runNext() {
        // poll returns null on an empty deque, which leaves current null so the next enqueue
        // starts work immediately.
        this.current = this.pending.poll();
        if (this.current != null) {
            this.current.executeOnExecutor(this.executor, new Object[0]);
        }
    }

    public TaskQueue() {
        this.executor = new ThreadPoolExecutor(1, 1, 1L, TimeUnit.SECONDS, this.queue);
    }
}
