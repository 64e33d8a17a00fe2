package app.books;

import com.rennero.felengaz.projectfragments.ChallengesAnalytics;

import k6.e_2;

/**
 * Any load exception hides the ad placeholder, and no error is shown to the user.
 */
public class LoadFailureListener implements e_2 {
    public final ChallengesAnalytics analytics;

    public LoadFailureListener(ChallengesAnalytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void e(Exception e) {
        analytics.hideAdPlaceholder();
    }
}
