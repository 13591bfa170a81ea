package app.guide.listeners;

import com.evredex.guideformpl.CategoryDetailActivity;

/**
 * Dismisses the progress dialog on a request error and does nothing more.
 */
public class DetailErrorListener implements b.a.b.p.a_2 {

    public final CategoryDetailActivity activity;

    public DetailErrorListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.b.t error) {
        error.toString();
        activity.progressDialog.dismiss();
    }
}
