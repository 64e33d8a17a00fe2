/*
 * Receives the Firestore ads query result and decides what fills the ad area. A non-empty result
 * starts an AdRotationTask on this thread's looper. Otherwise the show_country remote-config flag
 * chooses between showStartAppAds() and hiding the placeholder.
 */
package app.books;

import com.google.android.gms.tasks.OnSuccessListener;
import android.os.Handler;

import com.google.firebase.firestore.QuerySnapshot;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;


public class AdsSuccessListener implements OnSuccessListener {
    public final ChallengesAnalytics analytics;

    public AdsSuccessListener(ChallengesAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onSuccess(Object documentSnapshot) {
        QuerySnapshot snapshot = (QuerySnapshot) documentSnapshot;
        if (snapshot != null && !snapshot.getDocuments().isEmpty()) {
            Handler handler = new Handler();
            AdRotationTask rotationTask = new AdRotationTask(this, snapshot);
            handler.post(rotationTask);
        } else if (analytics.remoteConfig.getBoolean("show_country")) {
            analytics.showStartAppAds();
        } else {
            analytics.hideAdPlaceholder();
        }
    }
}
