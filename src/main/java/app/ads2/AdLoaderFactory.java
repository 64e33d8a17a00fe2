/*
 * Builds one of two ad loader flavours chosen by kind: 0 takes the banner branches and every other
 * value takes the interstitial branches. kind is final, so a(), b() and c() always pick the same
 * flavour for one instance. a() passes a label to d_2.b and returns a NoOpAdLoader, b() asks the
 * supplied client API for a loader, and c() delegates to the owner's a field cast to p0_2.
 */
package app.ads2;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.n9_2;

public final class AdLoaderFactory extends com.google.android.gms.ads.internal.client.g_2 {
    /**
     * Only 0 is treated specially, so 1 and any other value share the default branches.
     */
    public final int kind;
    public final d_2 owner;
    public final Context context;
    public final u0_2 adConfig;
    public final String adUnitId;
    public final n9_2 adapter;

    public AdLoaderFactory(d_2 owner, Context context, u0_2 adConfig, String adUnitId, n9_2 adapter, int kind) {
        this.kind = kind;
        if (kind != 1) {
            this.owner = owner;
            this.context = context;
            this.adConfig = adConfig;
            this.adUnitId = adUnitId;
            this.adapter = adapter;
            return;
        }
        this.owner = owner;
        this.context = context;
        this.adConfig = adConfig;
        this.adUnitId = adUnitId;
        this.adapter = adapter;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                d_2.b(this.context, "banner");
                return new NoOpAdLoader();
            default:
                d_2.b(this.context, "interstitial");
                return new NoOpAdLoader();
        }
    }

    @Override
    public final Object b(com.google.android.gms.ads.internal.client.h0_2 clientApi) throws RemoteException {
        switch (this.kind) {
            case 0:
                // The context is wrapped in s5.b_2 before it crosses the client API, and the same
                // trailing constant is passed on both branches.
                return clientApi.r2(new s5.b_2<>(this.context), this.adConfig, this.adUnitId, this.adapter, 221908000);
            default:
                return clientApi.j3(new s5.b_2<>(this.context), this.adConfig, this.adUnitId, this.adapter, 221908000);
        }
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0:
                // The selector is 1 for the banner kind and 2 otherwise, and the owner's a field
                // must hold a p0_2 or the cast throws.
                return ((p0_2) this.owner.a).c(this.context, this.adConfig, this.adUnitId, this.adapter, 1);
            default:
                return ((p0_2) this.owner.a).c(this.context, this.adConfig, this.adUnitId, this.adapter, 2);
        }
    }
}
