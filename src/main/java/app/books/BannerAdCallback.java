/*
 * Switches the ChallengesAnalytics banner between the Google Mobile Ads adView and the StartApp
 * startAppBanner. A loaded Google ad shows adView and hides the other. A failed load tries
 * startAppBanner instead.
 */
package app.books;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;
import com.startapp.sdk.ads.banner.BannerListener;

public class BannerAdCallback extends AdListener {
    public final ChallengesAnalytics analytics;

    public BannerAdCallback(ChallengesAnalytics analytics) {
        super();
        this.analytics = analytics;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The listener is attached before loadAd() below, so it receives the outcome of that load.
        analytics.startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                analytics.adView.setVisibility(View.GONE);
                analytics.startAppBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                // If the StartApp banner also fails, control goes back to
                // ChallengesAnalytics.loadBannerAd.
                ChallengesAnalytics.loadBannerAd(analytics);
            }

            @Override public void onClick(View view) { }
            @Override public void onImpression(View view) { }
        });
        analytics.startAppBanner.loadAd();
    }

    @Override
    public void onAdLoaded() {
        // Shows the Google banner and hides the StartApp one, undoing the swap made in
        // onReceiveAd.
        analytics.adView.setVisibility(View.VISIBLE);
        analytics.startAppBanner.setVisibility(View.GONE);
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
