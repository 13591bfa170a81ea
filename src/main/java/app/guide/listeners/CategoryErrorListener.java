package app.guide.listeners;

import com.evredex.guideformpl.CategoryActivity;

/**
 * Dismisses the progress dialog on a network error; nothing else is shown.
 */
public class CategoryErrorListener implements b.a.b.p.a_2 {

    public final CategoryActivity activity;

    public CategoryErrorListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.a.b.t error) {
        // The string is built and then discarded.
        error.toString();
        activity.progressDialog.dismiss();
    }
}
