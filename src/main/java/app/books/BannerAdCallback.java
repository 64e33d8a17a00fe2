package app.books;

import android.view.View;

import com.google.android.gms.ads.e_2;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;
import com.startapp.sdk.ads.banner.BannerListener;

import l4.a_2;

/**
 * Switches between the two banners held by ChallengesAnalytics, adView and startAppBanner, so only
 * one is visible.
 */
public class BannerAdCallback extends a_2 {
    public final ChallengesAnalytics analytics;

    public BannerAdCallback(ChallengesAnalytics analytics) {
        super();
        this.analytics = analytics;
    }

    @Override
    public void c(e_2 loadAdError) {
        analytics.startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                analytics.adView.setVisibility(View.GONE);
                analytics.startAppBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                ChallengesAnalytics.loadBannerAd(analytics);
            }

            @Override public void onClick(View view) { }
            @Override public void onImpression(View view) { }
        });
        analytics.startAppBanner.loadAd();
    }

    @Override
    public void e() {
        analytics.adView.setVisibility(View.VISIBLE);
        analytics.startAppBanner.setVisibility(View.GONE);
    }

    @Override
    public void b() {
    }

    @Override
    public void d() {
    }

    @Override
    public void f() {
    }

    @Override
    public void g() {
    }
}
