package app.analytics;

/**
 * Ad load callbacks are all no-ops; the fragment argument is not kept.
 */
public class AnalyticsAdListener extends l4.a_2 {
    public AnalyticsAdListener(AnalyticsFragment analyticsFragment) {

    }

    @Override
    public void b() {
    }


    @Override
    public void c(com.google.android.gms.ads.e_2 adError) {
    }

    @Override
    public void g() {
    }
}
