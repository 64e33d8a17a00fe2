/*
 * Handles a failed Firestore ad query from AnalyticsFragment by logging the exception at debug
 * level and hiding the fragment's ad placeholder.
 */
package app.analytics;

import com.google.android.gms.tasks.OnFailureListener;
import android.util.Log;

public class AnalyticsFailureListener implements OnFailureListener {
    public final AnalyticsFragment fragment;

    public AnalyticsFailureListener(AnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {

        Log.d("ggggg", "fail " + e.toString());

        fragment.hideAdPlaceholder();
    }
}
