/*
 * Hides the ChallengesAnalytics ad placeholder when the task it listens to fails; the exception is
 * not inspected.
 */
package app.books;

import com.google.android.gms.tasks.OnFailureListener;
import com.rennero.felengaz.projectfragments.ChallengesAnalytics;


public class LoadFailureListener implements OnFailureListener {
    public final ChallengesAnalytics analytics;

    public LoadFailureListener(ChallengesAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onFailure(Exception e) {
        analytics.hideAdPlaceholder();
    }
}
