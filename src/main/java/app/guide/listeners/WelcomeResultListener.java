package app.guide.listeners;

import android.view.View;

import app.guide.listeners.model.AppItem;

import com.evredex.guideformpl.WelcomeActivity;

import java.util.ArrayList;

/**
 * Fills the list of more apps from the snapshot's children.
 */
public class WelcomeResultListener implements b.b.b.i.t {

    public final WelcomeActivity activity;
    public final ArrayList items;

    public WelcomeResultListener(WelcomeActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void a(b.b.b.i.a_2 dataSnapshot) {
        // A node with no children still shows the start button.
        boolean hasChildren = dataSnapshot.a.a.o() > 0 ? true: false;

        if (!hasChildren) {
            // no data in this node
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.startButton.setVisibility(View.VISIBLE);
        } else {
            // Items are appended, so a second callback adds duplicates.
            for (b.b.b.i.z.m childEntry : dataSnapshot.a) {
                dataSnapshot.b_4.a(childEntry.a.a);
                AppItem appItem = new AppItem();
                b.b.b.i.z.i child = b.b.b.i.z.i.b(childEntry.b_4);

                AppItem appItemTemp = b.b.b.i.x.z0.n.a_2.a(child.a.getValue(), AppItem.class);
                appItem.app_name = appItemTemp.getApp_name();
                appItem.app_thumb = appItemTemp.getApp_thumb();
                appItem.app_url = appItemTemp.getApp_url();

                items.add(appItem);
            }

            // A new adapter is set on every callback.
            WelcomeActivity.MoreAdapter moreAdapter = activity.new MoreAdapter(items);
            activity.moreRecyclerView.setAdapter(moreAdapter);

            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.startButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void a(b.b.b.i.b_2 firebaseError) {

    }
}
