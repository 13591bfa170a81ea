/*
 * Fills the welcome screen's app list from a database node. It always ends the wait by dismissing
 * the progress dialog and showing the start button, whether the node is empty, has items or the
 * read fails. The item list belongs to the caller and is rebuilt on each data callback.
 */
package app.guide.listeners;

import android.view.View;

import app.guide.listeners.model.AppItem;

import com.evredex.guideformpl.WelcomeActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class WelcomeResultListener implements ValueEventListener {

    public final WelcomeActivity activity;
    public final ArrayList<AppItem> items;

    public WelcomeResultListener(WelcomeActivity activity, ArrayList<AppItem> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // An empty or missing node has zero children and takes the first branch, which leaves the
        // existing items and adapter untouched.
        boolean hasChildren = dataSnapshot.getChildrenCount() > 0;

        if (!hasChildren) {
            // no data in this node
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.startButton.setVisibility(View.VISIBLE);
        } else {
            // Each callback carries the whole node, so the list is filled anew.
            items.clear();
            for (DataSnapshot child : dataSnapshot.getChildren()) {
                AppItem appItem = new AppItem();

                // Only name, thumbnail and URL are copied from each child's deserialized AppItem
                // into a fresh item.
                AppItem appItemTemp = child.getValue(AppItem.class);
                appItem.app_name = appItemTemp.getApp_name();
                appItem.app_thumb = appItemTemp.getApp_thumb();
                appItem.app_url = appItemTemp.getApp_url();

                items.add(appItem);
            }

            // A new adapter is attached on each callback instead of notifying the previous one.
            WelcomeActivity.MoreAdapter moreAdapter = activity.new MoreAdapter(items);
            activity.moreRecyclerView.setAdapter(moreAdapter);

            // The null and isShowing checks let this run when no dialog was created or it is
            // already closed.
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCancelled(DatabaseError firebaseError) {
        // The read failed: the wait ends and Start still leads on.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
        activity.startButton.setVisibility(View.VISIBLE);
    }
}
