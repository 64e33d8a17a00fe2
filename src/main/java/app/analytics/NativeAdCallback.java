package app.analytics;

/**
 * Callback with an empty body; the fragment argument is not kept.
 */
public class NativeAdCallback extends l4.l_2.a_2 {
    public NativeAdCallback(AnalyticsFragment analyticsFragment) {

    }

    @Override
    public void a() {
    }
}
