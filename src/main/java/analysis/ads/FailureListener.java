/*
 * Failure callback for the big-ads query that ignores the exception and hides the fragment's ad
 * slot.
 */
package analysis.ads;

import com.google.android.gms.tasks.OnFailureListener;

public class FailureListener implements OnFailureListener {
    public final GoalAnalyticsFragment fragment;

    public FailureListener(GoalAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception e) {
        fragment.hideAdPlaceholder();
    }
}
