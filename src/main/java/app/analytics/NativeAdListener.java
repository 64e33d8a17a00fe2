/*
 * Receives each native ad loaded by AnalyticsFragment's connectivity receiver, stores it on the
 * fragment and builds an ad view from the ad_unified layout. Each asset view is registered with
 * the NativeAdView, filled from the ad or hidden when the ad lacks that asset. The ad is then
 * bound to the view, which replaces whatever adPlaceholder held.
 */
package app.analytics;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rennero.felengaz.R;

import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AnalyticsFragment fragment;

    public NativeAdListener(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {

        // The receiver may load several ads over time, so the older one is destroyed before it is
        // replaced.
        if (fragment.nativeAd != null) {
            fragment.nativeAd.destroy();
        }

        fragment.nativeAd = ad;
        // When isAdded() is false the ad is still stored, so onDestroy() can destroy it, but no view is built.
        if (!fragment.isAdded())
            return;

        // Inflated without a parent; it is attached to adPlaceholder at the end.
        NativeAdView adView = (NativeAdView) fragment.getLayoutInflater().inflate(R.layout.ad_unified, null);

        // Registering each child tells NativeAdView which view shows which asset.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());

        // INVISIBLE keeps the view's space, so the layout doesn't shift when an asset is missing.
        if (ad.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(ad.getBody());
        }

        if (ad.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(ad.getCallToAction());
        }

        // A missing icon is GONE, unlike the other assets.
        NativeAd loadedAd = ad;
        if (loadedAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(loadedAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (ad.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(ad.getPrice());
        }

        if (ad.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(ad.getStore());
        }

        if (ad.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(ad.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (ad.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(ad.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Bound only after every asset view is registered and filled.
        adView.setNativeAd(ad);

        // The callback set here takes no action when a video ends.
        ad.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new NativeAdCallback(fragment));

        // Earlier ad views are removed so only the newest ad shows.
        if (fragment.adPlaceholder != null) {
            fragment.adPlaceholder.removeAllViews();

            fragment.adPlaceholder.addView(adView);
        }
    }
}
