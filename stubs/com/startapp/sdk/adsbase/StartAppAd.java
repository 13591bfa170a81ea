/*
 * Stand-in for the StartApp ads SDK's StartAppAd (com.startapp:inapp-sdk is not served and there is
 * no ad network here): no interstitial or splash ever shows, so every flow behind an ad goes on.
 */
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.startapp.sdk.ads.splash.SplashConfig;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    public void showAd(AdDisplayListener listener) {
        // Ad is null; the SDK passes it.
        listener.adNotDisplayed(null);
    }

    public void onBackPressed() {
    }

    public static void showSplash(Activity activity, Bundle savedInstanceState, SplashConfig config) {
    }

    public static void disableSplash() {
    }
}
