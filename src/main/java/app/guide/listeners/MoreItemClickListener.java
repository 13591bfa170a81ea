/*
 * Opens the clicked "more apps" entry by sending a view intent for the entry's stored URL from the
 * clicked view's context; the system picks whichever app handles that URL.
 */
package app.guide.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.guide.listeners.model.AppItem;

import com.evredex.guideformpl.WelcomeActivity;

/**
 * Opens the clicked app's page.
 */
public class MoreItemClickListener implements View.OnClickListener {

    public final WelcomeActivity.MoreAdapter adapter;
    public final AppItem app;

    public MoreItemClickListener(WelcomeActivity.MoreAdapter adapter, AppItem app) {
        this.adapter = adapter;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getApp_url())));
    }
}
