/*
 * Renders each native ad loaded by Google Mobile Ads into the ChallengesAnalytics ad placeholder.
 * It destroys the ad held in adController and stores the new one there, then inflates ad_unified.
 * Each asset view is registered with the NativeAdView, the assets the ad provides are filled in,
 * and the missing ones are hidden. Finally the ad is bound and the view is swapped into the
 * placeholder, with a VideoLifecycleCallback attached to the media's video controller.
 */
package app.books;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.rennero.felengaz.R;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final ChallengesAnalytics analytics;

    public NativeAdLoadedListener(ChallengesAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // Destroy old ad if exists
        if (analytics.adController != null) {
            analytics.adController.destroy();
        }
        analytics.adController = unifiedNativeAd;

        NativeAdView nativeAdView = (NativeAdView) analytics.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);

        // Inflate and populate ad views
        nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        // Missing text assets use INVISIBLE so they keep their space in the layout, while a
        // missing icon below uses GONE and collapses its space.
        if (unifiedNativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
        }
        NativeAd adImpl = unifiedNativeAd;
        // The icon comes as an image object, and its drawable is shown directly.
        if (adImpl.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(adImpl.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getPrice() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.getStore());
        }
        // getStarRating gives a Double, which is converted to float for the RatingBar.
        if (unifiedNativeAd.getStarRating() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.getAdvertiser());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // setNativeAd binds the ad to the filled-in view, so it comes after every asset has been
        // set.
        nativeAdView.setNativeAd(unifiedNativeAd);

        // The callback is attached to this ad's own video controller; each later ad gets a new
        // one.
        VideoController vc = unifiedNativeAd.getMediaContent().getVideoController();
        vc.setVideoLifecycleCallbacks(new VideoLifecycleCallback(analytics));

        // Add ad to placeholder
        if (analytics.adPlaceholder != null) {
            analytics.adPlaceholder.removeAllViews();
            analytics.adPlaceholder.addView(nativeAdView);
        }
    }
}
