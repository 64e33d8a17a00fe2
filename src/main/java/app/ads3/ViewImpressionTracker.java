/*
 * Tracker that keeps an anchor view, a viewability host, a threshold, two flags and a viewability
 * listener, all fixed at construction, plus one mutable listener.
 */
package app.ads3;

import android.view.View;

import app.ads2.RenderContext;

public final class ViewImpressionTracker extends TrackerBase {
    public final View anchorView;
    public final ViewabilityHost viewability;
    public final int threshold;
    public final boolean trackClicks;
    public final boolean trackOnce;
    public final com.google.android.gms.internal.ads.td_2 viewabilityListener;
    public ImpressionListener listener;

    public ViewImpressionTracker(RenderContext context, View view, ViewabilityHost viewabilityHost,
                                 com.google.android.gms.internal.ads.xg config, int threshold, boolean trackClicks,
                                 boolean trackOnce, com.google.android.gms.internal.ads.td_2 viewabilityListener) {
        super(context);
        this.anchorView = view;
        this.viewability = viewabilityHost;
        this.threshold = threshold;
        this.trackClicks = trackClicks;
        this.trackOnce = trackOnce;
        this.viewabilityListener = viewabilityListener;
    }

    /**
     * Eligible only when the host has a monitor and that monitor's a() returns true; getMonitor()
     * is called once for the null test and again for the cast, so the result relies on both calls
     * returning the same monitor.
     */
    public final boolean isEligible() {
        return this.viewability.getMonitor() != null
                && ((com.google.android.gms.internal.ads.ld_2) this.viewability.getMonitor()).a();
    }
}
