package ads;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.rennero.felengaz.ui.home.HomeFragment;
import com.startapp.sdk.ads.banner.BannerListener;

/**
 * The home tab's AdMob banner listener: a loaded ad shows adView; with none, the StartApp banner
 * is loaded and shown in its place when it receives one.
 */
public class HomeAdListener extends AdListener {

    public final HomeFragment fragment;

    public HomeAdListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        fragment.startAppBanner.setBannerListener(new BannerListener() {
            @Override
            public void onReceiveAd(View view) {
                fragment.adView.setVisibility(View.GONE);
                fragment.startAppBanner.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailedToReceiveAd(View view) {
                fragment.startAppBanner.setVisibility(View.GONE);
            }

            @Override
            public void onImpression(View view) {
            }

            @Override
            public void onClick(View view) {
            }
        });
        fragment.startAppBanner.loadAd();
    }

    @Override
    public void onAdLoaded() {
        fragment.adView.setVisibility(View.VISIBLE);
        fragment.startAppBanner.setVisibility(View.GONE);
    }
}
