/*
 * Video lifecycle callback set on a native ad's video controller; its constructor and video-end
 * handler take no action.
 */
package app.analytics;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.VideoController;

public class NativeAdCallback extends VideoController.VideoLifecycleCallbacks {
    public NativeAdCallback(Fragment analyticsFragment) {

    }

    @Override
    public void onVideoEnd() {
    }
}
