package app.viewability.tasks;

import android.os.AsyncTask;

/**
 * Base for tasks run one at a time by a TaskQueue; the owner is set when the task is enqueued.
 */
public abstract class AdTask extends AsyncTask {

    public interface TaskHost {

    }

    public interface TaskOwner {

    }

    public TaskOwner owner;
    public final TaskHost tracker;

    public AdTask(TaskHost tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onPostExecute(Object result) {
        // The background result is a String or null, so the cast holds for every subclass shown.
        finish((String) result);
    }

    // hands control back to the owning queue so the next task can run
    public void finish(String jsonState) {
        // A task never enqueued has no owner, and finishing it starts nothing else.
        if (owner != null) {
            ((TaskQueue) owner).current = null;
            ((TaskQueue) owner).runNext();
        }
    }
}
