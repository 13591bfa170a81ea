/*
 * Switches the category detail screen between a loaded banner and a fallback text view as banner
 * callbacks arrive. It relies on the activity's adTxtBanner and bannerContainer fields being set
 * before loading starts. Click and impression callbacks do nothing.
 */
package app.guide.listeners;

import android.view.View;

import com.evredex.guideformpl.CategoryDetailActivity;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class DetailBannerListener implements BannerListener {

    public final CategoryDetailActivity activity;
    public final Banner banner;

    public DetailBannerListener(CategoryDetailActivity activity, Banner banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onReceiveAd(View view) {
        // On success the banner and its container become visible and the fallback text is hidden.
        banner.setVisibility(View.VISIBLE);
        activity.adTxtBanner.setVisibility(View.GONE);
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // On failure the fallback text returns and the whole container is hidden, while the
        // banner's own visibility is left unchanged.
        activity.adTxtBanner.setVisibility(View.VISIBLE);
        activity.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onImpression(View view) {

    }
}
