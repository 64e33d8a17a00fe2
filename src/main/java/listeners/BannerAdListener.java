/*
 * Picks between a screen's AdMob banner and its StartApp banner using AdMob's load callbacks. A
 * successful AdMob load shows AdMob and hides StartApp. A failed AdMob load attaches a StartApp
 * listener and loads StartApp, and if StartApp also fails, reload asks the screen to load its
 * banner again.
 */
package listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.rennero.felengaz.ViewPdf;
import com.rennero.felengaz.ui.analysis.MainAnalisisFragment;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;

/**
 * The banner chain: when the AdMob banner fails, the StartApp banner is tried; only one of the two
 * shows, and when StartApp fails too the chain starts again.
 */
public class BannerAdListener extends AdListener {
    public final AdView adView;
    public final Banner startAppBanner;
    /**
     * Runs when StartApp also fails. Each screen constructor binds it to that screen's own static
     * loadBannerAd, so a failed round starts a fresh AdMob load.
     */
    public final Runnable reload;

    public BannerAdListener(ViewPdf viewPdf) {
        // Reads adView and startAppBanner from the screen at construction, so both must already be
        // set; a null one only fails later, when a callback uses it.
        this(viewPdf.adView, viewPdf.startAppBanner, () -> ViewPdf.loadBannerAd(viewPdf));
    }

    public BannerAdListener(MainAnalisisFragment fragment) {
        this(fragment.adView, fragment.startAppBanner, () -> MainAnalisisFragment.loadBannerAd(fragment));
    }

    public BannerAdListener(AdView adView, Banner startAppBanner, Runnable reload) {
        this.adView = adView;
        this.startAppBanner = startAppBanner;
        this.reload = reload;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        // The listener is attached before loadAd so that the result of this load reaches it.
        startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                // StartApp filled, so the AdMob view is hidden and only one banner takes space.
                adView.setVisibility(View.GONE);
                startAppBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                reload.run();
            }

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
            }
        });
        startAppBanner.loadAd();
    }

    @Override
    public void onAdLoaded() {
        // StartApp is hidden here in case an earlier failed round had shown it.
        adView.setVisibility(View.VISIBLE);
        startAppBanner.setVisibility(View.GONE);
    }
}
