/*
 * Switches the project screen between two banners. When the Google banner adView loads, it is
 * shown and startAppBanner is hidden. When it fails, a listener is installed on startAppBanner and
 * that banner is loaded. On success it replaces adView; on failure
 * Tasks_Books_of_Project.loadBannerAd(project) is called again.
 */
package app.analytics;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import android.view.View;

import com.rennero.felengaz.project.Tasks_Books_of_Project;
import com.startapp.sdk.ads.banner.BannerListener;

public class ProjectBannerAdListener extends AdListener
{
    public final Tasks_Books_of_Project project;

    public ProjectBannerAdListener(Tasks_Books_of_Project project) {
        this.project = project;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // A new BannerListener replaces the previous one on each failure, so only the latest
        // callbacks act on the result of this loadAd().
        project.startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                project.adView.setVisibility(View.GONE);
                project.startAppBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // Hands the second banner's failure back to the project's static loadBannerAd, the
                // same entry point used for the first banner.
                Tasks_Books_of_Project.loadBannerAd(project);
            }

            @Override
            public void onImpression(View view) {

            }

            @Override
            public void onClick(View view) {

            }
        });
        project.startAppBanner.loadAd();
    }

    @Override
    public void onAdLoaded() {
        // Shows adView and hides the other banner, which may be visible after an earlier fallback.
        project.adView.setVisibility(View.VISIBLE);
        project.startAppBanner.setVisibility(View.GONE);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }
}
