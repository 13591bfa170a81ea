/*
 * Retry button handler that passes the activity to the static SplashActivity.retryConnection,
 * which holds the retry logic.
 */
package app.guide.listeners;

import android.view.View;

import com.evredex.guideformpl.SplashActivity;

public class SplashRetryListener implements View.OnClickListener {

    public final SplashActivity activity;

    public SplashRetryListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        SplashActivity.retryConnection(activity);
    }
}
