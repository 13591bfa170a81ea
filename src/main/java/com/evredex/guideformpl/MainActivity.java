/*
 * Home screen with play, share and privacy policy buttons, plus a StartApp Mrec in startAppLayout
 * when MyApplication's adsEnabled is exactly "yes". The play button first checks the "dialog"
 * entry of the "Pref" shared preferences, kept in PrefsHolder.prefs. While that entry is empty, a
 * consent dialog with terms, privacy and agree cards is shown; once it is set, each click opens
 * CategoryActivity, after an interstitial when ads are on. The activity also handles one
 * permission request result, showing a toast when storage access is refused.
 */
package com.evredex.guideformpl;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import app.guide.listeners.DialogContinueListener;
import app.guide.listeners.PrefsHolder;
import app.guide.listeners.PrivacyClickListener;
import app.guide.listeners.TermsClickListener;

import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class MainActivity extends AppCompatActivity {

    public Animation clickAnimation;

    /**
     * Created at construction with this activity, so it exists before onCreate and the first play
     * click can show an interstitial.
     */
    public StartAppAd startAppAd = new StartAppAd(this);

    public RelativeLayout startAppLayout;

    public LinearLayout playBtn,shareBtn,ppBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, otherwise the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // Loaded once and replayed on whichever of the three buttons is tapped.
        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.pop_up);

        startAppLayout = findViewById(R.id.startapp_layout);

        if (((MyApplication)getApplicationContext()).adsEnabled.equals("yes")) {

            startAppLayout.setVisibility(View.VISIBLE);

            Mrec mrec = new Mrec(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            startAppLayout.addView(mrec,params);
        } else {

            startAppLayout.setVisibility(View.GONE);
        }

        playBtn = findViewById(R.id.playGamesBtn);
        playBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                playBtn.startAnimation(clickAnimation);

                // An empty or absent "dialog" preference means the consent dialog has not been
                // accepted yet; DialogContinueListener records the acceptance and closes the
                // dialog.
                PrefsHolder.prefs = getSharedPreferences("Pref", Context.MODE_PRIVATE);
                // The default "" makes a missing entry count as not yet accepted.
                String dialogOpen = PrefsHolder.prefs.getString("dialog", "");

                if (dialogOpen.equals("")) {

                    final Dialog dialog = new Dialog(MainActivity.this);
                    dialog.setContentView(R.layout.pp_dialog);
                    // Neither back nor outside touches close the dialog, so only code run from its
                    // cards can close it.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);

                    CardView termsUseBtn = dialog.findViewById(R.id.termsUseBtn);
                    termsUseBtn.setOnClickListener(new TermsClickListener(MainActivity.this));

                    CardView privacyBtn = dialog.findViewById(R.id.privacyBtn);
                    privacyBtn.setOnClickListener(new PrivacyClickListener(MainActivity.this));

                    CardView agreeBtn = dialog.findViewById(R.id.agreeBtn);
                    agreeBtn.setOnClickListener(new DialogContinueListener(MainActivity.this,dialog));

                    // Showing a dialog from an activity that is finishing would fail to attach its
                    // window, so it is skipped then.
                    if (!isFinishing()) {
                        dialog.show();
                        // Called after show, when the dialog window exists, to clear the default
                        // dialog background so only the layout's own background shows.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    }
                } else {

                    // Both adHidden and adNotDisplayed open CategoryActivity, so it opens after
                    // the interstitial closes, or at once when none is shown.
                    if (((MyApplication)getApplicationContext()).adsEnabled.equals("yes")) {
                        startAppAd.showAd(new AdDisplayListener() {
                            @Override
                            public void adHidden(Ad ad) {
                                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                                startActivity(intent);
                            }

                            @Override
                            public void adDisplayed(Ad ad) {

                            }

                            @Override
                            public void adClicked(Ad ad) {

                            }

                            @Override
                            public void adNotDisplayed(Ad ad) {
                                Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivity.this, CategoryActivity.class);
                        startActivity(intent);
                    }
                }
            }
        });

        shareBtn = findViewById(R.id.shareBtn);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                shareBtn.startAnimation(clickAnimation);

                // A plain ACTION_SEND with no chooser, so the system picks the sharing app or asks
                // the user; the store link is built from this app's package name.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, new StringBuilder()
                        .append("Hey check out GameBox : Earn Money By Playing Games. at: ")
                        .append("https://play.google.com/store/apps/details?id=")
                        .append(getPackageName()).toString());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });
        ppBtn = findViewById(R.id.ppBtn);
        ppBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ppBtn.startAnimation(clickAnimation);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the policy page in whatever app handles ACTION_VIEW for that URL.
                intent.setData(Uri.parse("https://privacy-policy.example/home"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 112 is handled. A grant does nothing, while a denial or an empty
        // result array, which the platform gives when the request is cancelled, shows the toast.
        switch (requestCode) {

            case 112: {

                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {

                    Toast.makeText(MainActivity.this,
                            "The app was not allowed to write in your storage", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
