package analysis.ads;

public class FailureListener implements k6.e_2 {
    public final GoalAnalyticsFragment fragment;

    public FailureListener(GoalAnalyticsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void e(Exception e) {
        fragment.hideAdPlaceholder();
    }
}
