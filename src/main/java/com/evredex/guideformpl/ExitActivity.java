/*
 * Asks the user to confirm leaving the app: "no" behaves like the back button and "yes" closes the
 * activities of this task. When MyApplication's adsEnabled is exactly "yes", a StartApp Mrec fills
 * startAppLayout in place of the static placeholder image; otherwise the placeholder shows and the
 * ad layout is hidden.
 */
package com.evredex.guideformpl;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.ads.banner.Mrec;

public class ExitActivity extends AppCompatActivity {

    public Button noButton,yesButton;
    public RelativeLayout startAppLayout;
    public ImageView adPlaceHolder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window extend past the screen's decor areas, such as behind the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_exit_screen);

        noButton = findViewById(R.id.noBtn);
        yesButton = findViewById(R.id.yesBtn);

        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Default back handling finishes this screen and returns to the one below it.
                onBackPressed();
            }
        });

        adPlaceHolder = findViewById(R.id.adPlaceHolder);

        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // finishAffinity closes this activity and every activity below it in the task that
                // shares its affinity.
                finishAffinity();
            }
        });

        startAppLayout = findViewById(R.id.startapp_layout);

        if (((MyApplication)getApplicationContext()).adsEnabled.equals("yes")) {

            adPlaceHolder.setVisibility(View.GONE);
            startAppLayout.setVisibility(View.VISIBLE);

            Mrec mrec = new Mrec(this);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            startAppLayout.addView(mrec,params);
        } else {

            adPlaceHolder.setVisibility(View.VISIBLE);
            startAppLayout.setVisibility(View.GONE);
        }
    }
}
