package app.analytics;

import android.util.Log;

/**
 * Handles a failed ad query by hiding the placeholder.
 */
public class AnalyticsFailureListener implements k6.e_2 {
    public final AnalyticsFragment fragment;

    public AnalyticsFailureListener(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(Exception e) {

        Log.d("ggggg", "fail " + e.toString());

        // Neither showAds nor the connectivity receiver is reached on this path.
        fragment.hideAdPlaceholder();
    }
}
