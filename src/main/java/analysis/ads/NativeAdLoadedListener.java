/*
 * Takes each native ad the loader delivers and keeps it on the fragment so the next load can
 * destroy it. While the fragment is attached and has its placeholder, it inflates the ad_unified
 * layout, binds the media view and headline, and swaps the result into adPlaceholder.
 */
package analysis.ads;

import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rennero.felengaz.R;

import app.analytics.NativeAdCallback;

/**
 * Shows each loaded native ad in the fragment's adPlaceholder, destroying the ad held before.
 */
public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final GoalAnalyticsFragment fragment;

    public NativeAdLoadedListener(GoalAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        // The old ad is destroyed and replaced even when nothing is shown, so an ad kept while the
        // fragment was detached is still freed on the next load.
        if (fragment.adHelper != null) {
            fragment.adHelper.destroy();
        }
        fragment.adHelper = ad;
        if (!fragment.isAdded() || fragment.adPlaceholder == null)
            return;

        NativeAdView adView = (NativeAdView) fragment.getLayoutInflater().inflate(R.layout.ad_unified, null);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new NativeAdCallback(fragment));

        fragment.adPlaceholder.removeAllViews();
        fragment.adPlaceholder.addView(adView);
    }
}
