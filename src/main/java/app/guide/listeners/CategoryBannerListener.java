/*
 * Switches the category screen between a loaded banner and a fallback text view as banner
 * callbacks arrive. It only touches views the activity exposes as fields, so those must exist
 * before the banner starts loading. Click and impression callbacks do nothing.
 */
package app.guide.listeners;

import android.view.View;

import com.evredex.guideformpl.CategoryActivity;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

public class CategoryBannerListener implements BannerListener {

    public final CategoryActivity activity;
    public final Banner banner;

    public CategoryBannerListener(CategoryActivity activity, Banner banner) {
        this.activity = activity;
        this.banner = banner;
    }

    @Override
    public void onReceiveAd(View view) {
        // On success the banner and its container are shown and the fallback text is hidden, so
        // only the ad occupies the slot.
        banner.setVisibility(View.VISIBLE);
        activity.adBannerText.setVisibility(View.GONE);
        activity.bannerContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailedToReceiveAd(View view) {
        // The banner view itself is left alone on failure, because hiding its container already
        // removes it from the layout.
        activity.adBannerText.setVisibility(View.VISIBLE);
        activity.bannerContainer.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onImpression(View view) {

    }
}
