/*
 * When the store reports an available update that may be installed as an immediate update, this
 * listener starts the full-screen update flow through the welcome activity's update manager, with
 * the activity as host. If either condition fails, nothing happens. If the flow's intent cannot be
 * sent, the stack trace is printed and the app keeps running.
 */
package app.guide.listeners;

import android.content.IntentSender;

import com.evredex.guideformpl.WelcomeActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

/**
 * Starts the immediate update flow when the store offers an update; onResume resumes it with the
 * same request code.
 */
public class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {

    public final WelcomeActivity activity;

    public AppUpdateListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                // The flow's result comes back to this activity under this request code, so any
                // code that checks or resumes the flow must use the same number.
                activity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, 17326);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
