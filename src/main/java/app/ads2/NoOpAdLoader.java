/*
 * Implements the x_2 loader contract without loading anything. Setters ignore their arguments,
 * getters return null or false, and c0() returns a new empty Bundle. Only two methods have
 * effects: o2 stores a listener, and D2 passes a message to yq.d, posts a kind 1 DispatchRunnable
 * for this loader through uc_2.b, and returns false. The posted task reads the stored listener, so
 * the failure is delivered only if o2 has supplied a non-null listener by the time the task runs.
 */
package app.ads2;

import android.os.Bundle;

import com.google.android.gms.ads.internal.client.d1_2;
import com.google.android.gms.ads.internal.client.g1_2;
import com.google.android.gms.ads.internal.client.j1_2;
import com.google.android.gms.internal.ads.a5_2;
import com.google.android.gms.internal.ads.tb_2;
import com.google.android.gms.internal.ads.uc_2;
import com.google.android.gms.internal.ads.w6_2;

import app.ads3.on;
import app.ads3.qn;
import app.ads3.yq;

public final class NoOpAdLoader extends com.google.android.gms.ads.internal.client.x_2 {
    /**
     * Written only by o2 and read by the posted DispatchRunnable; d0() does not expose it.
     */
    public com.google.android.gms.ads.internal.client.l_2 listener;

    @Override
    public final void A() {
    }

    @Override
    public final void A3(n_2 options) {
    }

    @Override
    public final void B0() {
    }

    @Override
    public final boolean D2(q0_2 request) {
        yq.d("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        // The failure is posted rather than delivered inline, so the caller gets false first and
        // the listener hears about it from the posted task.
        uc_2.b.post(new DispatchRunnable(this));
        return false;
    }

    @Override
    public final void E3(d1_2 value) {
    }

    @Override
    public final void H0(String value) {
    }

    @Override
    public final boolean I2() {
        return false;
    }

    @Override
    public final boolean L() {
        return false;
    }

    @Override
    public final void L2(q0_2 request, com.google.android.gms.ads.internal.client.o_2 callback) {
    }

    @Override
    public final void L3(boolean enabled) {
    }

    @Override
    public final void N2(u0_2 config) {
    }

    @Override
    public final void Q2(on value) {
    }

    @Override
    public final void Q3(com.google.android.gms.ads.internal.client.i_2 value) {
    }

    @Override
    public final void S2(k0_2 value) {
    }

    @Override
    public final void W1(tb_2 value) {
    }

    @Override
    public final void Z2(com.google.android.gms.ads.internal.client.b0_2 value) {
    }

    @Override
    public final void a1(com.google.android.gms.ads.internal.client.e0_2 value) {
    }

    @Override
    public final com.google.android.gms.ads.internal.client.l_2 d0() {
        // Returns null even after o2 has stored a listener.
        return null;
    }

    @Override
    public final u0_2 e0() {
        return null;
    }

    @Override
    public final com.google.android.gms.ads.internal.client.e0_2 f0() {
        return null;
    }

    @Override
    public final s5.a_2 g0() {
        return null;
    }

    @Override
    public final g1_2 i0() {
        return null;
    }

    @Override
    public final void i3(qn value, String name) {
    }

    @Override
    public final j1_2 k0() {
        return null;
    }

    @Override
    public final void l3(w6_2 value) {
    }

    @Override
    public final String m0() {
        return null;
    }

    @Override
    public final void o2(com.google.android.gms.ads.internal.client.l_2 listener) {
        // Replaces any earlier listener; passing null means the posted failure is not delivered.
        this.listener = listener;
    }

    @Override
    public final void p3(a1_2 value) {
    }

    @Override
    public final String q0() {
        return null;
    }

    @Override
    public final void q2(boolean enabled) {
    }

    @Override
    public final void q3(l_2 value) {
    }

    @Override
    public final String r0() {
        return null;
    }

    @Override
    public final void r3(s5.a_2 wrapper) {
    }

    @Override
    public final void s0() {
    }

    @Override
    public final void t0() {
    }

    @Override
    public final void t2(a5_2 value) {
    }

    @Override
    public final void u0() {
    }

    @Override
    public final void w2(com.google.android.gms.ads.internal.client.k0_2 value) {
    }

    @Override
    public final void z2(String value) {
    }

    @Override
    public final Bundle c0() {
        // Returns a fresh empty Bundle on each call, so a caller may change it without affecting
        // later calls.
        return new Bundle();
    }
}
