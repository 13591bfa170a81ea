/*
 * Opens one fixed web page in a Custom Tab when a view is clicked; subclasses only supply the URL.
 */
package app.guide.listeners;

import android.net.Uri;
import android.view.View;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsIntent;

import com.evredex.guideformpl.MainActivity;

/**
 * Opens a page of the policy site in a Custom Tab, bound with NoOpServiceConnection.
 */
public class PageClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final String url;

    public PageClickListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        // The bind is only requested and not awaited: the next line builds a default tab intent
        // and launches the URL whether or not the service connected.
        CustomTabsClient.bindCustomTabsService(activity, "com.android.chrome", new NoOpServiceConnection());
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url));
    }
}
