package app.books;

import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import com.google.android.gms.ads.VideoController;

/**
 * NativeAdLoadedListener registers this callback. onVideoEnd() does nothing, and analytics is not stored.
 */
public class VideoLifecycleCallback extends VideoController.VideoLifecycleCallbacks {
    public VideoLifecycleCallback(ChallengesAnalytics analytics) {
        super();
    }

    @Override
    public void onVideoEnd() {
    }
}
