package app.analytics;

import com.google.android.gms.ads.AdListener;

import com.google.android.gms.ads.LoadAdError;

/**
 * Ad load callbacks are all no-ops; the fragment argument is not kept.
 */
public class AnalyticsAdListener extends AdListener {
    public AnalyticsAdListener(AnalyticsFragment analyticsFragment) {

    }

    @Override
    public void onAdClosed() {
    }


    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }

    @Override
    public void onAdClicked() {
    }
}
