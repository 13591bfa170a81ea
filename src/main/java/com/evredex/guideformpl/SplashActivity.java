/*
 * Splash screen that checks for any connected network and, when one exists, registers
 * SplashResultListener on the FreeAppsGames/GameBox/AdRef node of the Firebase Realtime Database.
 * Otherwise it shows an indefinite snackbar whose retry action is built around this activity.
 * onCreate runs the first check, retryConnection reruns it, and onDestroy detaches the listener
 * that the check stored in the shared fields.
 */
package com.evredex.guideformpl;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.guide.listeners.SplashResultListener;
import app.guide.listeners.SplashRetryListener;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class SplashActivity extends AppCompatActivity {
    public ProgressBar progressBar;
    public ValueEventListener valueListener;
    public DatabaseReference databaseRef;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_LAYOUT_NO_LIMITS lets the window lay out past the screen edges, so the splash can
        // draw under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_splash);
        progressBar = findViewById(R.id.progress_bar);

        checkNetworkAndConnect();
    }
    /**
     * A connection counts as present if any network from getAllNetworkInfo is CONNECTED. A missing
     * service, a null array or any exception leaves it false, which leads to the snackbar path.
     */
    public final void checkNetworkAndConnect() {
        boolean connected = false;
        try {
            ConnectivityManager connectivityManager =
                    (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
                if (networkInfos != null) {
                    for (int i = 0; i < networkInfos.length; i++) {
                        if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                            connected = true;
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (connected) {
            databaseRef = FirebaseDatabase.getInstance().getReference()
                    .child("FreeAppsGames")
                    .child("GameBox")
                    .child("AdRef");

            // keepSynced(true) keeps a local copy of this node current, so later reads can be
            // served from it.
            databaseRef.keepSynced(true);

            // The reference and listener are kept in fields because onDestroy needs both to
            // unregister.
            valueListener = new SplashResultListener(this);

            databaseRef.addValueEventListener(valueListener);
        }  else {
            Snackbar snackbar =Snackbar.make(findViewById(android.R.id.content),
                    getString(R.string.no_network), Snackbar.LENGTH_INDEFINITE)
                    .setAction(getString(R.string.retry), new SplashRetryListener(this));

            // The margins are applied to the content layout inside the snackbar view
            FrameLayout snackbarLayout = (FrameLayout) snackbar.getView();
            FrameLayout.LayoutParams params =(FrameLayout.LayoutParams)snackbarLayout.getChildAt(0).getLayoutParams();
            // setMargins takes pixels, so the content sits 100 pixels above its default bottom
            // margin at any screen density.
            params.setMargins(params.leftMargin,
                    params.topMargin,
                    params.rightMargin,
                    params.bottomMargin + 100);

            snackbarLayout.getChildAt(0).setLayoutParams(params);
            ((TextView)snackbarLayout.findViewById(R.id.snackbar_action)).setTextColor(Color.WHITE);
            snackbarLayout.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            ((TextView)snackbarLayout.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);

            snackbar.show();
        }
    }
    /**
     * Static entry point that lets another object holding the activity rerun the network check.
     */
    public static void retryConnection(SplashActivity splashActivity) {
        splashActivity.checkNetworkAndConnect();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both fields are set only on the connected path, so this check covers an activity closed
        // while the snackbar is showing.
        if (databaseRef != null && valueListener != null) databaseRef.removeEventListener(valueListener);
    }

}
