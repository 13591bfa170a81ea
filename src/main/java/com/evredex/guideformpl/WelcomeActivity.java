/*
 * Start screen that wires up StartApp ads, a Play Core update check and a grid of extra apps read
 * from Firebase. MyApplication.adsEnabled gates each ad display: only the exact string "yes" shows
 * the splash ad, the banner, the interstitial before MainActivity and the back-press ad. onCreate
 * shows a non-cancelable progress dialog, attaches WelcomeResultListener to
 * FreeAppsGames/GameBox/MoreRef with a list it shares with that listener, and hides the start
 * button. onResume resumes an interrupted immediate update, and onDestroy detaches the database
 * listener. MoreAdapter binds AppItem entries into grid cells.
 */
package com.evredex.guideformpl;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.guide.listeners.AppUpdateListener;
import app.guide.listeners.MoreItemClickListener;
import app.guide.listeners.WelcomeBannerListener;
import app.guide.listeners.WelcomeResultListener;
import app.guide.listeners.model.AppItem;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.squareup.picasso.Picasso;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;

public class WelcomeActivity extends AppCompatActivity {

    public LinearLayout startButton;
    public RelativeLayout bannerLayout;
    public LinearLayout bannerGameLayout;
    public TextView adBannerText;
    public Animation popUpAnimation;
    public AppUpdateManager appUpdateManager;
    public ProgressDialog progressDialog;
    public RecyclerView moreRecyclerView;
    /**
     * Constructed with the activity during field initialisation, before onCreate, so it exists
     * whenever StartBtn or onBackPressed run.
     */
    public StartAppAd startAppAd = new StartAppAd(this);
    public DatabaseReference databaseRef;
    public WelcomeResultListener valueEventListener;

    /**
     * Both adHidden and adNotDisplayed open MainActivity, so the user moves on whether or not the
     * interstitial appears. When ads are off, it navigates at once. The pop-up animation plays on
     * the button in every case.
     */
    public void StartBtn(View view) {
        startButton.startAnimation(popUpAnimation);
        String adStatus = ((MyApplication) getApplicationContext()).adsEnabled;
        if (adStatus.equals("yes")) {
            startAppAd.showAd(new AdDisplayListener() {
                @Override
                public void adHidden(Ad ad) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }

                @Override
                public void adDisplayed(Ad ad) {

                }

                @Override
                public void adClicked(Ad ad) {

                }

                @Override
                public void adNotDisplayed(Ad ad) {
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                }
            });
        } else
            startActivity(new Intent(this, MainActivity.class));
    }

    /**
     * super.onBackPressed is not called, so back opens ExitActivity instead of finishing this
     * screen. The ad SDK is told of the back press only when ads are on.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
        String adStatus = ((MyApplication) getApplicationContext()).adsEnabled;
        if (adStatus.equals("yes")) {
            startAppAd.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, which is called further down, or
        // the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The SDK is initialised before any StartAppAd call below, including disableSplash when
        // ads are off.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);
        String adStatus = ((MyApplication) getApplicationContext()).adsEnabled;
        if (adStatus.equals("yes"))
            StartAppAd.showSplash(this, savedInstanceState,
                    new SplashConfig()
                            .setTheme(SplashConfig.Theme.OCEAN)
                            .setAppName(getResources().getString(R.string.app_name))
                            .setLogo(R.drawable.logo)
                            .setOrientation(SplashConfig.Orientation.PORTRAIT));
        else
            StartAppAd.disableSplash();

        StartAppSDK.setTestAdsEnabled(false);
        setContentView(R.layout.activity_start);

        appUpdateManager = AppUpdateManagerFactory.create(this);
        AppUpdateListener updateListener = new AppUpdateListener(this);
        // The check is asynchronous. AppUpdateListener runs only if the task succeeds, and
        // failures are not observed here.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(updateListener);


        bannerLayout = findViewById(R.id.bannerLayout);
        bannerGameLayout = findViewById(R.id.bannerViewGame);
        adBannerText = findViewById(R.id.adTextBannerGame);


        if (adStatus.equals("yes")) {
            // The banner starts hidden and is placed at the bottom centre of its container. Its
            // listener receives both the activity and the banner.
            Banner startAppBanner = new Banner(this);
            startAppBanner.setVisibility(View.GONE);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bannerGameLayout.addView(startAppBanner, layoutParams);
            startAppBanner.setBannerListener(new WelcomeBannerListener(this, startAppBanner));
        } else
            bannerLayout.setVisibility(View.GONE);

        moreRecyclerView = findViewById(R.id.more_rv);
        popUpAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_up);

        // Three columns per row, filled top to bottom. LinearLayoutManager.VERTICAL is the
        // constant GridLayoutManager inherits for vertical orientation.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 3, LinearLayoutManager.VERTICAL, false);
        moreRecyclerView.setLayoutManager(layoutManager);

        // The field is null on a new instance, so the dialog is created on each onCreate. The user
        // cannot cancel it, so it stays until code holding the activity dismisses it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.wait));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();

        // The empty list is shared with WelcomeResultListener. Nothing in this class adds to it.
        final ArrayList<AppItem> appsArrayList = new ArrayList<>();

        databaseRef = FirebaseDatabase.getInstance().getReference()
                .child("FreeAppsGames")
                .child("GameBox")
                .child("MoreRef");

        valueEventListener = new WelcomeResultListener(this, appsArrayList);

        // addValueEventListener reports every later change to MoreRef, not just the first read,
        // until onDestroy removes it.
        databaseRef.addValueEventListener(valueEventListener);

        startButton = findViewById(R.id.start_btn);
        // The button is hidden when onCreate ends, and nothing in this class shows it again.
        startButton.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();


        // This runs on every resume, including the first one right after onCreate, so an update
        // flow left open when the user leaves the app is picked up again.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // Resume an immediate update that is already in progress
                        if (
                                appUpdateInfo.updateAvailability()
                                        == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                            try {
                                // Request code 17326, as in AppUpdateListener; a result handler
                                // would need the same code to recognise this flow.
                                appUpdateManager.startUpdateFlowForResult(
                                        appUpdateInfo,
                                        AppUpdateType.IMMEDIATE,
                                        WelcomeActivity.this,
                                        17326);
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The database listener holds this activity, so it goes with it.
        databaseRef.removeEventListener(valueEventListener);
    }

    /**
     * The adapter is an inner class so it can use the activity as the inflation context. It keeps
     * the given list by reference, so later additions appear once the adapter is notified.
     */
    public class MoreAdapter extends RecyclerView.Adapter {
        public ArrayList<AppItem> apps;

        public MoreAdapter(ArrayList<AppItem> list) {
            this.apps = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.more_item, parent, false);
            return new MoreViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder1, int position) {
            MoreViewHolder holder = (MoreViewHolder) holder1;
            final AppItem appItem = apps.get(position);
            // Picasso shows the launcher icon until the thumbnail loads. No callback is passed, so
            // load results are not reported.
            Picasso.get().load(appItem.getApp_thumb()).placeholder(R.mipmap.ic_launcher).into(holder.thumb, null);
            holder.appName.setText(appItem.getApp_name());
            // Selecting the view is what lets a TextView with marquee ellipsizing scroll a long
            // name.
            holder.appName.setSelected(true);
            // A new listener is made on each bind, capturing the adapter and the current item, so
            // a recycled view acts on the item it now shows.
            holder.rootView.setOnClickListener(new MoreItemClickListener(this, appItem));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class MoreViewHolder extends RecyclerView.ViewHolder {

            public ImageView thumb;
            public TextView appName;
            public View rootView;


            /**
             * Child views are looked up once per holder, so binding does not search the tree
             * again.
             */
            public MoreViewHolder(View view) {
                super(view);
                rootView = view;
                thumb = view.findViewById(R.id.thumb);
                appName = view.findViewById(R.id.app_name);


            }

        }
    }

}
