/*
 * Handles a failed category request by only dismissing the activity's progress dialog. Unlike the
 * success path, it leaves the lists unchanged and does not make the content layout visible.
 */
package app.guide.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evredex.guideformpl.CategoryActivity;

public class CategoryErrorListener implements Response.ErrorListener {

    public final CategoryActivity activity;

    public CategoryErrorListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
    }
}
