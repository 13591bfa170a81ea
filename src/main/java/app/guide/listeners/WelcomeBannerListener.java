/*
 * Switches the welcome screen between the ad banner and its text placeholder as an ad arrives or
 * fails; clicks and impressions change nothing.
 */
package app.guide.listeners;

import android.view.View;

import com.evredex.guideformpl.WelcomeActivity;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

/**
 * Same banner handling as CategoryBannerListener, applied to the welcome screen.
 */
public class WelcomeBannerListener implements BannerListener {

    public final WelcomeActivity activity;
    public final Banner banner;

    public WelcomeBannerListener(WelcomeActivity activity, Banner banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onReceiveAd(View view) {
        // A received ad is the only case where this listener makes the banner visible; at the same
        // time it hides the text and shows the banner's layout.
        banner.setVisibility(View.VISIBLE);
        activity.adBannerText.setVisibility(View.GONE);
        activity.bannerGameLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // The banner view's own visibility is left as it is, and the whole banner layout is hidden
        // behind the text.
        activity.adBannerText.setVisibility(View.VISIBLE);
        activity.bannerGameLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onImpression(View view) {

    }
}
