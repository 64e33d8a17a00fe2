package app.books;

import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import l4.l_2;

/**
 * NativeAdLoadedListener registers this callback. a() does nothing, and analytics is not stored.
 */
public class VideoLifecycleCallback extends l_2.a_2 {
    public VideoLifecycleCallback(ChallengesAnalytics analytics) {
        super();
    }

    @Override
    public void a() {
    }
}
