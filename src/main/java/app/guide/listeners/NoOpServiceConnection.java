/*
 * Custom tabs service connection whose connect and disconnect callbacks do nothing. It can be
 * passed wherever a connection is required and the client is not used.
 */
package app.guide.listeners;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class NoOpServiceConnection extends CustomTabsServiceConnection {

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
