/*
 * Shows a game page from the gamezop site in a WebView, either the cash lobby or one game chosen
 * by its code, with the partner id from MyApplication added as the id query parameter. Callers
 * start it through open, which puts the type and code extras that onCreate reads to build the URL.
 * A progress bar covers the first load, and load errors show a toast and an alert. The back button
 * walks the WebView history before asking whether to leave.
 */
package com.evredex.guideformpl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.Objects;

public class GamingDetail extends AppCompatActivity {

    public String url;
    public WebView webView;
    public ProgressBar loadingbar;

    /**
     * Opens a game page: "Cash" for the cash lobby, any other type for the game with this code.
     */
    public static void open(Context context, String type, String code) {
        Intent intent = new Intent(context, GamingDetail.class);
        intent.putExtra("gameType", type);
        intent.putExtra("gameCode", code);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set after super.onCreate but before setContentView, so the inflated layout uses this
        // theme.
        setTheme(R.style.GameZoneTheme);

        Window w = getWindow();
        // The translucent flag must be cleared and system-bar drawing enabled for the status and
        // navigation bar colours set below to take effect.
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.setStatusBarColor(ContextCompat.getColor(this, R.color.gnt_blue));
        w.setNavigationBarColor(ContextCompat.getColor(this, R.color.gnt_blue));

        setContentView(R.layout.activity_gaming_detail);

        String type = getIntent().getStringExtra("gameType");
        // Objects.equals copes with a missing type extra, which falls to the single-game branch;
        // there the game code becomes the path segment after /g/ and the partner id the id
        // parameter.
        if (Objects.equals(type, "Cash")) {
            url = new StringBuilder()
                    .append("https://www.gamezop.com/?id=")
                    .append(((MyApplication) getApplication()).partnerId).toString();
        } else {
            // A missing code extra is appended as the text "null".
            String gameCode = getIntent().getStringExtra("gameCode");
            url = new StringBuilder()
                    .append("https://www.gamezop.com/g/")
                    .append(gameCode)
                    .append("?id=")
                    .append(((MyApplication) getApplication()).partnerId).toString();
        }

        loadingbar = findViewById(R.id.progress_bar);
        loadingbar.setVisibility(View.VISIBLE);
        webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // Without these settings the WebView runs no page scripts and offers pages no
        // localStorage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                loadingbar.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                Toast.makeText(GamingDetail.this, "Something Went Wrong! " + description, Toast.LENGTH_SHORT).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(GamingDetail.this);
                builder.setTitle("Error");
                builder.setMessage(description)
                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                
                // Every link loads inside this WebView rather than in an outside browser, and
                // returning true marks the URL as handled here.
                view.loadUrl(url);
                return true;
            }
        });

        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {

        // Goes back only while there is history and the current URL differs from the original URL
        // of the first history entry. For example, after opening page A and moving to B, back
        // returns to A; on A canGoBack is false, so the leave dialog shows.
        if(webView.canGoBack() && webView.copyBackForwardList().getSize() > 0 && !webView.getUrl().equals(webView.copyBackForwardList().getItemAtIndex(0).getOriginalUrl())) {
            webView.goBack();
        } else {

            AlertDialog.Builder builder = new AlertDialog.Builder(GamingDetail.this);
            // Yes finishes this activity, and No only dismisses the dialog and keeps the game
            // open.
            builder.setMessage("Are you sure want to leave this Game?")
                    .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            finish();
                        }
                    })
                    .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                            dialog.dismiss();
                        }
                    });

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }
}
