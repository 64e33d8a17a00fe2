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

import l4.l_2;

import app.ads2.z_2;

import app.ads3.gn;

import y4.b_2;

/**
 * Renders each loaded native ad into analytics.adPlaceholder, replacing the ad shown before.
 */
public class NativeAdLoadedListener implements b_2.c_2 {
    public final ChallengesAnalytics analytics;

    public NativeAdLoadedListener(ChallengesAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void a(b_2 unifiedNativeAd) {
        // Destroy old ad if exists
        if (analytics.adController != null) {
            analytics.adController.a();
        }
        analytics.adController = unifiedNativeAd;

        // With a null parent, the root's XML layout params are not applied. addView below uses the
        // placeholder's default params.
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
        ((TextView) nativeAdView.getHeadlineView()).setText(unifiedNativeAd.e());
        // Missing text assets become INVISIBLE and keep their space. The icon below uses GONE and
        // collapses instead.
        if (unifiedNativeAd.c() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(unifiedNativeAd.c());
        }
        if (unifiedNativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(unifiedNativeAd.d());
        }
        // The ad must be a gn to reach field c, or this cast throws.
        gn adImpl = (gn) unifiedNativeAd;
        if (adImpl.c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(adImpl.c.b);
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.g() == null) {
            nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(unifiedNativeAd.g());
        }
        if (unifiedNativeAd.i() == null) {
            nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(unifiedNativeAd.i());
        }
        if (unifiedNativeAd.h() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(unifiedNativeAd.h().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (unifiedNativeAd.b() == null) {
            nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) nativeAdView.getAdvertiserView()).setText(unifiedNativeAd.b());
            nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // This comes after every asset view is registered and filled.
        nativeAdView.setNativeAd(unifiedNativeAd);

        // f() must return a z_2, or this cast throws.
        l_2 vc = ((z_2) unifiedNativeAd.f()).a();
        vc.a(new VideoLifecycleCallback(analytics));

        // Add ad to placeholder
        if (analytics.adPlaceholder != null) {
            analytics.adPlaceholder.removeAllViews();
            analytics.adPlaceholder.addView(nativeAdView);
        }
    }
}
