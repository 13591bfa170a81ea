/*
 * Handles a failed detail request by only dismissing pDialog. The game grid is not bound and the
 * search button stays as it was.
 */
package app.guide.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.evredex.guideformpl.CategoryDetailActivity;

public class DetailErrorListener implements Response.ErrorListener {

    public final CategoryDetailActivity activity;

    public DetailErrorListener(CategoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.pDialog.dismiss();
    }
}
