// Stand-in for Google Mobile Ads' banner AdView (the SDK is not served): an empty view whose
// every load ends in the listener's onAdFailedToLoad, as the SDK does when no ad fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.noFill(() -> {
            if (!destroyed && adListener != null) adListener.onAdFailedToLoad(MobileAds.noFillError());
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
    }
}
