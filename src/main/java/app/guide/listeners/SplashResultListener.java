package app.guide.listeners;

import android.content.Intent;
import android.view.View;

import com.evredex.guideformpl.MyApplication;
import com.evredex.guideformpl.SplashActivity;
import com.evredex.guideformpl.WelcomeActivity;

/**
 * Copies the remote config values into the application, then moves on to the welcome screen.
 */
public class SplashResultListener implements b.b.b.i.t {

    public final SplashActivity activity;

    public SplashResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b.b.b.i.a_2 snapshot) {
        ((MyApplication) activity.getApplicationContext()).partnerId = b.b.b.i.x.z0.n.a_2.a(snapshot.a("GZopID").a.a.getValue(), String.class);
        ((MyApplication) activity.getApplicationContext()).adsEnabled = b.b.b.i.x.z0.n.a_2.a(snapshot.a("showStartApp").a.a.getValue(), String.class);
        ((MyApplication) activity.getApplicationContext()).realGamesEnabled = b.b.b.i.x.z0.n.a_2.a(snapshot.a("showRealCashGames").a.a.getValue(), String.class);

        // Removes the listener so later data changes don't open the welcome screen again.
        if (activity.databaseRef != null && activity.valueListener != null) {
            activity.databaseRef.b(activity.valueListener);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        // Closes the splash and everything below it, so Back does not return to it.
        activity.finishAffinity();
    }

    /**
     * On a failure nothing happens, so the splash stays on screen.
     */
    @Override
    public void a(b.b.b.i.b_2 databaseError) {
        // Failed to read value
    }
}
