package app.guide.listeners;

import android.content.ComponentName;

/**
 * Does nothing when the service disconnects.
 */
public final class NoOpServiceConnection extends a.d.b.a_2 {

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
