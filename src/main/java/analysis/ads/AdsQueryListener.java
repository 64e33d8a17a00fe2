/*
 * Success callback for the big-ads Firestore query. A non-empty snapshot starts an AdRotator on a
 * Handler of the calling thread. A null or empty snapshot loads fallback ads when remote config
 * "show_country" is true, and otherwise hides the ad slot.
 */
package analysis.ads;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.QuerySnapshot;
import android.os.Handler;

public class AdsQueryListener implements OnSuccessListener {
    public final GoalAnalyticsFragment fragment;

    public AdsQueryListener(GoalAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        QuerySnapshot snapshot = (QuerySnapshot) result;
        if (snapshot != null && !snapshot.getDocuments().isEmpty()) {
            new Handler().post(new AdRotator(this, snapshot));
        } else {
            if (fragment.remoteConfig.getBoolean("show_country")) {
                fragment.loadFallbackAds();
            } else {
                fragment.hideAdPlaceholder();
            }
        }
    }
}
