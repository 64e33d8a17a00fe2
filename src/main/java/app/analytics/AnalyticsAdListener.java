/*
 * Supplies an AdListener whose ad-closed, load-failure and click callbacks take no action; the
 * fragment passed to the constructor is not kept.
 */
package app.analytics;

import com.google.android.gms.ads.AdListener;

import com.google.android.gms.ads.LoadAdError;

import androidx.fragment.app.Fragment;

public class AnalyticsAdListener extends AdListener {
    public AnalyticsAdListener(Fragment analyticsFragment) {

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
