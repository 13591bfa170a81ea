/*
 * Stand-in for the StartApp ads SDK's StartAppSDK (not served, no ad network here): nothing to set up.
 */
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {

    public static void init(Context context, String appId, boolean returnAds) {
    }

    public static void setTestAdsEnabled(boolean enabled) {
    }
}
