// Stand-in for the StartApp SDK's full-screen StartAppAd (the SDK is not served): no ad fills,
// so it is never ready and every load ends in onFailedToReceiveAd on the main thread.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public class StartAppAd extends Ad {
    public enum AdMode { AUTOMATIC, FULLPAGE, OFFERWALL, REWARDED_VIDEO, VIDEO }

    public StartAppAd(Context context) {
    }

    public void loadAd(AdMode mode, AdEventListener listener) {
        if (listener != null) new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onFailedToReceiveAd(this), 1000);
    }

    public void setVideoListener(VideoListener listener) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
