package analysis.ads;

import android.os.Handler;

public class AdsQueryListener implements k6.f_2 {
    public final GoalAnalyticsFragment fragment;

    public AdsQueryListener(GoalAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(Object result) {
        com.google.firebase.firestore.i_2 snapshot = (com.google.firebase.firestore.i_2) result;
        // A null or empty result falls back to network ads only when show_country is set.
        // Otherwise the placeholder is hidden.
        if (snapshot != null && !snapshot.g().isEmpty()) {
            new Handler().post(new AdRotator(this, snapshot));
        } else {
            if (fragment.remoteConfig.c("show_country")) {
                fragment.loadFallbackAds();
            } else {
                fragment.hideAdPlaceholder();
            }
        }
    }
}
