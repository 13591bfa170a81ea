/*
 * Stand-in for the StartApp ads SDK's Banner (not served, no ad network here): once attached it
 * reports that no ad was received, so the screen shows its placeholder text.
 */
package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

public class Banner extends View {

    public BannerListener listener;

    public Banner(Activity activity) {
        super(activity);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.onFailedToReceiveAd(this);
        }
    }
}
