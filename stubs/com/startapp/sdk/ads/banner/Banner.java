// Stand-in for the StartApp SDK's Banner view (the SDK is not served): an empty view whose every
// load ends in the listener's onFailedToReceiveAd on the main thread.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    private BannerListener listener;

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        BannerListener target = listener;
        if (target != null) new Handler(Looper.getMainLooper()).postDelayed(() -> target.onFailedToReceiveAd(this), 1000);
    }
}
