/*
 * Reads remote settings at the splash screen and then moves on. The data callback stores three
 * string flags on the application object, detaches the activity's listener, hides the progress
 * bar, starts WelcomeActivity and finishes the task's activities. A cancelled read does nothing,
 * so the splash screen stays as it is.
 */
package app.guide.listeners;

import android.content.Intent;
import android.view.View;

import com.evredex.guideformpl.MyApplication;
import com.evredex.guideformpl.SplashActivity;
import com.evredex.guideformpl.WelcomeActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class SplashResultListener implements ValueEventListener {

    public final SplashActivity activity;

    public SplashResultListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        ((MyApplication) activity.getApplicationContext()).partnerId = snapshot.child("GZopID").getValue(String.class);
        ((MyApplication) activity.getApplicationContext()).adsEnabled = snapshot.child("showStartApp").getValue(String.class);
        ((MyApplication) activity.getApplicationContext()).realGamesEnabled = snapshot.child("showRealCashGames").getValue(String.class);

        // Removing the listener stops further callbacks, so the navigation below happens once. The
        // null checks skip removal if the activity never stored the reference or the listener.
        if (activity.databaseRef != null && activity.valueListener != null) {
            activity.databaseRef.removeEventListener(activity.valueListener);
        }
        activity.progressBar.setVisibility(View.GONE);
        activity.startActivity(new Intent(activity, WelcomeActivity.class));
        // finishAffinity closes the splash screen and the activities below it in the task, so back
        // does not return here.
        activity.finishAffinity();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Failed to read value
    }
}
