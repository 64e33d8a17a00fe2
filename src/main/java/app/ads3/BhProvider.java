/*
 * Supplier that, on each get(), returns the result of e() on the wrapped source, typed as zg
 * through provide().
 */
package app.ads3;

public final class BhProvider implements Supplier {
    public final com.google.android.gms.internal.ads.bh source;

    @Override
    public final Object get() {
        return provide();
    }

    public final com.google.android.gms.internal.ads.zg provide() {
        return this.source.e();
    }

    public BhProvider(com.google.android.gms.internal.ads.bh source) {
        this.source = source;
    }
}
