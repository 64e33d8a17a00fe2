/*
 * Builds a graph of provider objects once and then hands out values from it. The constructor
 * creates each ab1 field in dependency order, feeding it earlier fields, fields of the
 * adsComponent and rendererRegistry parents, the module and the policy; most are wrapped in pa1,
 * and several are grouped into ya1 objects built from two lists. Each accessor either calls d() on
 * one provider and casts the value, or combines several such values and parent fields into a new
 * object. k() does the most work, mixing module fields, policy calls and two builder-made
 * collections, and throws a NullPointerException if a required module or policy value is null.
 */
package u5;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class AdsComponentImpl extends ComponentBase {
    /**
     * Parent whose fields (i, q, o, U, V, W, p and others) feed many factories below; its B0
     * provider supplies the shared value in k().
     */
    public final AdsComponent adsComponent;
    /**
     * Second source of inputs: besides fields such as R, K0 and the f2 to P2 groups, its field a
     * is read directly in k(), and h() and i() call its H2 provider directly.
     */
    public final RendererRegistry rendererRegistry;
    /**
     * Built from a constant and read only by the j, k0 and s0 factories.
     */
    public final gf.t_2 a;
    /**
     * Passed to r00, u00 and t00 to form h, y and z; k() also reads its b, c and d fields and
     * calls e().
     */
    public final com.google.android.gms.internal.ads.bh module;
    /**
     * Input to the c70, hx, z60, y60, a70, b70, rz and oz factories; k() reads its a and b fields
     * and calls its b() method.
     */
    public final x60 policy;
    /**
     * Only consumer is the Y0 factory.
     */
    public final x.d_2 d;
    /**
     * Only consumer is the X0 factory.
     */
    public final com.google.android.gms.internal.ads.to e;
    /**
     * Built straight from module and never wrapped in pa1; one of the most widely shared inputs
     * below.
     */
    public final ab1 h;
    /**
     * Fields from here on are assigned in declaration order, so each one depends only on fields
     * above it or on parent fields.
     */
    public final ab1 i;
    public final ab1 j;
    public final ab1 k;
    public final ab1 l;
    public final ab1 m;
    public final ab1 n;
    public final ab1 o;
    public final ab1 p;
    public final ab1 q;
    public final ab1 r;
    public final ab1 s;
    public final ab1 t;
    public final ab1 u;
    public final ab1 v;
    public final ab1 w;
    public final ab1 x;
    public final ab1 y;
    public final ab1 z;
    public final ab1 A;
    public final ab1 B;
    public final ab1 C;
    public final ab1 D;
    public final ab1 E;
    public final ab1 F;
    public final ab1 G;
    public final ab1 H;
    public final ab1 I;
    public final ab1 J;
    public final ab1 K;
    public final ab1 L;
    public final ab1 M;
    public final ab1 N;
    public final ab1 O;
    public final ab1 P;
    public final ab1 Q;
    public final ab1 R;
    public final ab1 S;
    public final ab1 T;
    public final ab1 U;
    public final ab1 V;
    public final ab1 W;
    public final ab1 X;
    public final ab1 Y;
    public final ab1 Z;
    public final ab1 a0;
    public final ab1 b0;
    public final ab1 c0;
    public final ab1 d0;
    public final ab1 e0;
    public final ab1 f0;
    public final ab1 g0;
    public final ab1 h0;
    public final ab1 i0;
    public final ab1 j0;
    public final ab1 k0;
    public final ab1 l0;
    public final ab1 m0;
    public final ab1 n0;
    public final ab1 o0;
    public final ab1 p0;
    public final ab1 q0;
    public final ab1 r0;
    public final ab1 s0;
    public final ab1 t0;
    public final ab1 u0;
    public final ab1 v0;
    public final ab1 w0;
    public final ab1 x0;
    public final ab1 y0;
    public final ab1 z0;
    public final ab1 A0;
    public final ab1 B0;
    public final ab1 C0;
    public final ab1 D0;
    public final ab1 E0;
    public final ab1 F0;
    public final ab1 G0;
    public final ab1 H0;
    public final ab1 I0;
    public final ab1 J0;
    public final ab1 K0;
    public final ab1 L0;
    public final ab1 M0;
    public final ab1 N0;
    public final ab1 O0;
    public final ab1 P0;
    public final ab1 Q0;
    public final ab1 R0;
    public final ab1 S0;
    public final ab1 T0;
    public final ab1 U0;
    public final ab1 V0;
    public final ab1 W0;
    public final ab1 X0;
    public final ab1 Y0;
    public final ab1 Z0;
    public final ab1 a1;
    public final ab1 b1;
    /**
     * Top of the graph: built from seventeen inputs and returned by m().
     */
    public final ab1 c1;

    /**
     * The four parameters are stored before any factory reads them. Each later step reads only
     * fields assigned above it, so a new provider has to be placed after all of its inputs.
     */
    public AdsComponentImpl(AdsComponent adsComponent, RendererRegistry rendererRegistry, com.google.android.gms.internal.ads.bh module, x60 policy) {
        this.adsComponent = adsComponent;
        this.rendererRegistry = rendererRegistry;
        this.a = new gf.t_2(8);
        // Local only: used once, as the input to t, and not kept.
        com.google.android.gms.internal.ads.s6_2 s6Module = new com.google.android.gms.internal.ads.s6_2(7);
        this.module = module;
        this.policy = policy;
        this.d = new x.d_2(9);
        this.e = new com.google.android.gms.internal.ads.to(5);
        // Feeds i, l, m, A, C, E, F and many more.
        this.h = new r00(module);

        // Scoped factories are wrapped in pa1 (unless already wrapped) so each value is created only once.
        ab1 factory;
        // Reassigned to a new ArrayList for each group, so filling the lists for one ya1 never
        // changes the lists already handed to an earlier one.
        ArrayList providers;
        ArrayList setProviders;

        factory = new z4.g_2(rendererRegistry.R, this.h, adsComponent.v0, 17);
        // The instanceof test keeps an already-wrapped factory from being wrapped twice; the same
        // two-line pattern repeats for every pa1 field below.
        this.i = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new jv(this.a, this.i);
        this.j = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new z4.o_2(adsComponent.w0, 12);
        this.k = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new z4.o_2(this.h, 13);
        this.l = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new og(this.h, adsComponent.j, this.l, h70.a, 1);
        this.m = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new nv(adsComponent.i, this.m, 1);
        this.n = factory instanceof pa1 ? factory : new pa1(factory);
        // The chain runs h to l to m, then n and o, and all of them end in p.
        factory = new z4.g_2(this.m, this.k, st0.a, 3);
        this.o = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new v70(this.k, this.n, adsComponent.q, this.o, adsComponent.s, 1);
        this.p = factory instanceof pa1 ? factory : new pa1(factory);
        // p, tt0.a and l are combined again with 4, 7 and 6 to make N, u0 and U0, three separate
        // providers.
        factory = new z4.g_2(this.p, tt0.a, this.l, 5);
        this.q = factory instanceof pa1 ? factory : new pa1(factory);
        // r, s and t stay unwrapped; r is also an input to the C and m0 factories, and t joins the
        // first ya1 group.
        this.r = new c70(policy);
        this.s = new tb0(this.r);
        this.t = new kv(s6Module, this.s);

        // Capacities match the adds that follow. The interleaved adds keep order within each list,
        // so providers ends as [j, t] and setProviders as [f2, g2, q].
        providers = new ArrayList<>(2);
        setProviders = new ArrayList<>(3);
        setProviders.add(rendererRegistry.f2);
        setProviders.add(rendererRegistry.g2);
        providers.add(this.j);
        setProviders.add(this.q);
        providers.add(this.t);
        this.u = new ya1(providers, setProviders);
        // e() returns this value, k() uses it as events, and O0 is built from it.
        factory = new z4.o_2(this.u, 20);
        this.v = factory instanceof pa1 ? factory : new pa1(factory);
        // n40.a is a shared instance that may already be a pa1, the case the instanceof test
        // covers; w then feeds x, H, I, Z, h0, t0 and E0 and is read in k().
        factory = n40.a;
        this.w = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new nv(this.w, adsComponent.q, 7);
        this.x = factory instanceof pa1 ? factory : new pa1(factory);
        this.y = new u00(module);
        this.z = new t00(module);
        factory = new v70(adsComponent.U, adsComponent.V, this.h, this.z, rendererRegistry.K0, 12);
        this.A = factory instanceof pa1 ? factory : new pa1(factory);
        this.B = new hx(policy);
        // C is reused by D, M, a0, l0 and F0, each pairing it with tt0.a and a different integer.
        factory = new zx(adsComponent.i, tt0.a, adsComponent.q, adsComponent.o, this.y, this.h, rendererRegistry.j1,
                this.A, this.B, this.r, adsComponent.S, rendererRegistry.q1, adsComponent.q0, rendererRegistry.K0);
        this.C = factory instanceof pa1 ? factory : new pa1(factory);
        this.D = new cq(this.C, tt0.a, 5);
        factory = new h10(adsComponent.i, adsComponent.p0, adsComponent.W, this.y, this.h, adsComponent.U, 2);
        this.E = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new va0(adsComponent.i, adsComponent.p0, this.y, this.h, adsComponent.U, adsComponent.p,
                rendererRegistry.g, 2);
        this.F = factory instanceof pa1 ? factory : new pa1(factory);
        // The E, tt0.a, F triple goes into z4.g_2 four times, with 15, 14, 13 and 12, giving G, Y,
        // A0 and L0; each lands in a different ya1 group.
        factory = new z4.g_2(this.E, tt0.a, this.F, 15);
        this.G = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new nv(this.w, adsComponent.q, 8);
        this.H = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new nv(this.w, adsComponent.q, 10);
        this.I = factory instanceof pa1 ? factory : new pa1(factory);

        providers = new ArrayList<>(1);
        setProviders = new ArrayList<>(1);
        setProviders.add(rendererRegistry.q2);
        providers.add(this.I);
        this.J = new ya1(providers, setProviders);
        factory = new cq(this.J, this.h, 11);
        this.K = factory instanceof pa1 ? factory : new pa1(factory);
        this.L = new cq(this.K, tt0.a, 3);
        this.M = new cq(this.C, tt0.a, 6);
        factory = new z4.g_2(this.p, tt0.a, this.l, 4);
        this.N = factory instanceof pa1 ? factory : new pa1(factory);

        // Six providers (m2, n2, G, H, L, M) and three set providers (o2, p2, N); P wraps this
        // group, is returned by d() and feeds Q.
        providers = new ArrayList<>(6);
        setProviders = new ArrayList<>(3);
        providers.add(rendererRegistry.m2);
        providers.add(rendererRegistry.n2);
        setProviders.add(rendererRegistry.o2);
        setProviders.add(rendererRegistry.p2);
        providers.add(this.G);
        providers.add(this.H);
        providers.add(this.L);
        providers.add(this.M);
        setProviders.add(this.N);
        this.O = new ya1(providers, setProviders);
        factory = new z4.o_2(this.O, 19);
        this.P = factory instanceof pa1 ? factory : new pa1(factory);
        // Q feeds R, B0 and G0, so a change here reaches three ya1 groups, and k() passes its
        // value to policy.b.
        factory = new og(this.P, this.h, adsComponent.o, tt0.a, 5);
        this.Q = factory instanceof pa1 ? factory : new pa1(factory);
        this.R = new z60(policy, this.Q, 3);
        // S, T and U form a chain rooted in policy; U feeds V and is read in k() through x60.d.
        this.S = new b70(policy, adsComponent.i, rendererRegistry.l);
        this.T = new a70(policy);
        factory = new v70(this.S, adsComponent.i, adsComponent.I, this.T, g70.a, 3);
        this.U = factory instanceof pa1 ? factory : new pa1(factory);
        this.V = new rz(policy, this.U, tt0.a);

        // Five providers (h2, l2, x, D, V) and three set providers (i2, j2, R); X wraps it and
        // feeds h(), i(), r0 and c1.
        providers = new ArrayList<>(5);
        setProviders = new ArrayList<>(3);
        providers.add(rendererRegistry.h2);
        setProviders.add(rendererRegistry.i2);
        setProviders.add(rendererRegistry.j2);
        providers.add(rendererRegistry.l2);
        providers.add(this.x);
        providers.add(this.D);
        setProviders.add(this.R);
        providers.add(this.V);
        this.W = new ya1(providers, setProviders);
        factory = new z4.o_2(this.W, 21);
        this.X = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new z4.g_2(this.E, tt0.a, this.F, 14);
        this.Y = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new cq(this.w, adsComponent.q, 7);
        this.Z = factory instanceof pa1 ? factory : new pa1(factory);
        this.a0 = new nv(this.C, tt0.a, 4);

        // Five providers (r2, s2, Y, Z, a0) and two set providers (t2, u2); c0 wraps it and is
        // what c() returns.
        providers = new ArrayList<>(5);
        setProviders = new ArrayList<>(2);
        providers.add(rendererRegistry.r2);
        providers.add(rendererRegistry.s2);
        setProviders.add(rendererRegistry.t2);
        setProviders.add(rendererRegistry.u2);
        providers.add(this.Y);
        providers.add(this.Z);
        providers.add(this.a0);
        this.b0 = new ya1(providers, setProviders);
        factory = new z4.o_2(this.b0, 18);
        this.c0 = factory instanceof pa1 ? factory : new pa1(factory);
        // d0 leads to e0, the only provider of the f0 group beside the set provider v2; g()
        // returns the g0 built on it.
        factory = new cq(this.h, adsComponent.V, 12);
        this.d0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.e0 = new cq(this.d0, tt0.a, 4);

        providers = new ArrayList<>(1);
        setProviders = new ArrayList<>(1);
        setProviders.add(rendererRegistry.v2);
        providers.add(this.e0);
        this.f0 = new ya1(providers, setProviders);
        factory = new b60(this.f0, 2);
        this.g0 = factory instanceof pa1 ? factory : new pa1(factory);
        // h0 with w2 makes the i0 group, whose wrapper j0 is passed to h(), i() and c1.
        factory = new cq(this.w, adsComponent.q, 10);
        this.h0 = factory instanceof pa1 ? factory : new pa1(factory);

        providers = new ArrayList<>(1);
        setProviders = new ArrayList<>(1);
        setProviders.add(rendererRegistry.w2);
        providers.add(this.h0);
        this.i0 = new ya1(providers, setProviders);
        factory = new b60(this.i0, 1);
        this.j0 = factory instanceof pa1 ? factory : new pa1(factory);
        // Shares the a input with j and s0; here it pairs with i, where s0 pairs with r0.
        factory = new f10(this.a, this.i, 1);
        this.k0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.l0 = new nv(this.C, tt0.a, 6);
        factory = new v70(adsComponent.i, this.r, this.h, adsComponent.j, g70.a, 2);
        this.m0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.n0 = new y60(policy, this.m0, 2);
        this.o0 = new oz(policy, rendererRegistry.R, adsComponent.j, this.h, rendererRegistry.l);

        // Eight providers (x2, y2, z2, D2, k0, l0, n0, o0) and three set providers (A2, B2, C2);
        // q0 wraps it for h(), i() and k().
        providers = new ArrayList<>(8);
        setProviders = new ArrayList<>(3);
        providers.add(rendererRegistry.x2);
        providers.add(rendererRegistry.y2);
        providers.add(rendererRegistry.z2);
        setProviders.add(rendererRegistry.A2);
        setProviders.add(rendererRegistry.B2);
        setProviders.add(rendererRegistry.C2);
        providers.add(rendererRegistry.D2);
        providers.add(this.k0);
        providers.add(this.l0);
        providers.add(this.n0);
        providers.add(this.o0);
        this.p0 = new ya1(providers, setProviders);
        factory = new z4.o_2(this.p0, 22);
        this.q0 = factory instanceof pa1 ? factory : new pa1(factory);
        // Through r0, s0 and the w0 group depend on the X group; k() reads r0 as stage.
        factory = new z4.o_2(this.X, 16);
        this.r0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.s0 = new f10(this.a, this.r0, 0);
        factory = new nv(this.w, adsComponent.q, 9);
        this.t0 = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new z4.g_2(this.p, tt0.a, this.l, 7);
        this.u0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.v0 = new z60(policy, this.m0, 2);

        // Three providers (s0, t0, v0) and two set providers (I2, u0); x0 wraps it, is returned by
        // j() and feeds T0 and c1.
        providers = new ArrayList<>(3);
        setProviders = new ArrayList<>(2);
        setProviders.add(rendererRegistry.I2);
        providers.add(this.s0);
        providers.add(this.t0);
        setProviders.add(this.u0);
        providers.add(this.v0);
        this.w0 = new ya1(providers, setProviders);
        factory = new z4.o_2(this.w0, 25);
        this.x0 = factory instanceof pa1 ? factory : new pa1(factory);

        setProviders = new ArrayList<>(1);
        setProviders.add(rendererRegistry.J2);
        // Empty provider list: the group takes only J2, and z0 on top of it is read by h() and
        // i().
        this.y0 = new ya1(Collections.emptyList(), setProviders);
        factory = new u60(this.y0);
        this.z0 = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new z4.g_2(this.E, tt0.a, this.F, 13);
        this.A0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.B0 = new z60(policy, this.Q, 1);

        // One provider (A0) and one set provider (B0); D0 wraps it for h() and i().
        providers = new ArrayList<>(1);
        setProviders = new ArrayList<>(1);
        providers.add(this.A0);
        setProviders.add(this.B0);
        this.C0 = new ya1(providers, setProviders);
        factory = new z4.o_2(this.C0, 27);
        this.D0 = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new cq(this.w, adsComponent.q, 8);
        this.E0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.F0 = new nv(this.C, tt0.a, 5);
        this.G0 = new y60(policy, this.Q, 0);
        // H0 backs I0 here, Q0 below and the x60.c call in k().
        factory = new eg0(adsComponent.i, rendererRegistry.K0, 10);
        this.H0 = factory instanceof pa1 ? factory : new pa1(factory);
        this.I0 = new z60(policy, this.H0, 0);

        providers = new ArrayList<>(3);
        setProviders = new ArrayList<>(2);
        setProviders.add(rendererRegistry.K2);
        providers.add(this.E0);
        providers.add(this.F0);
        setProviders.add(this.G0);
        providers.add(this.I0);
        this.J0 = new ya1(providers, setProviders);
        // K0 and M0 meet in N0, which h(), i() and k() all read.
        this.K0 = new l20(this.J0);
        factory = new z4.g_2(this.E, tt0.a, this.F, 12);
        this.L0 = factory instanceof pa1 ? factory : new pa1(factory);

        providers = new ArrayList<>(1);
        providers.add(this.L0);
        // Opposite of y0: one provider (L0) and an empty set list.
        this.M0 = new ya1(providers, Collections.emptyList());
        factory = new og(this.K0, this.M0, tt0.a, adsComponent.o, 6);
        this.N0 = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new b60(this.v, 6);
        this.O0 = factory instanceof pa1 ? factory : new pa1(factory);
        // P0 reaches v through O0 and is the set provider of R0, beside Q0.
        this.P0 = new b60(this.O0, 4);
        this.Q0 = new y60(policy, this.H0, 1);

        providers = new ArrayList<>(1);
        setProviders = new ArrayList<>(1);
        setProviders.add(this.P0);
        providers.add(this.Q0);
        this.R0 = new ya1(providers, setProviders);
        factory = new b60(this.R0, 0);
        this.S0 = factory instanceof pa1 ? factory : new pa1(factory);
        // T0 joins x0 with S0 and is what l() returns.
        factory = new cq(this.x0, this.S0, 13);
        this.T0 = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new z4.g_2(this.p, tt0.a, this.l, 6);
        this.U0 = factory instanceof pa1 ? factory : new pa1(factory);

        setProviders = new ArrayList<>(2);
        setProviders.add(rendererRegistry.O2);
        setProviders.add(this.U0);
        // The set list holds O2 and U0 with no single providers; W0 combines the result with R and
        // h.
        this.V0 = new ya1(Collections.emptyList(), setProviders);
        factory = new z4.g_2(rendererRegistry.R, this.V0, this.h, 18);
        this.W0 = factory instanceof pa1 ? factory : new pa1(factory);
        // oz and rz get other inputs than for o0 and V: e and d stand where policy stood, and Y0
        // builds on X0.
        factory = new oz(this.e, rendererRegistry.R, adsComponent.j, this.h, adsComponent.x0);
        this.X0 = factory instanceof pa1 ? factory : new pa1(factory);
        factory = new rz(this.d, rendererRegistry.R, this.X0);
        this.Y0 = factory instanceof pa1 ? factory : new pa1(factory);
        // Z0 with P2 forms the a1 group, wrapped as b1 for c1.
        this.Z0 = new y60(policy, adsComponent.q, 4);

        providers = new ArrayList<>(1);
        setProviders = new ArrayList<>(1);
        setProviders.add(rendererRegistry.P2);
        providers.add(this.Z0);
        this.a1 = new ya1(providers, setProviders);
        factory = new z4.o_2(this.a1, 26);
        this.b1 = factory instanceof pa1 ? factory : new pa1(factory);
        // Must stay last: it reads c0, X, x0, W0, p, Y0, X0, b1 and j0, all assigned above.
        factory = new pb0(this.c0, this.X, rendererRegistry.N2, this.x0, rendererRegistry.H2, adsComponent.q, this.W0,
                this.p, this.Y0, this.X0, adsComponent.S, this.b1, adsComponent.U, adsComponent.V, adsComponent.W,
                adsComponent.p, this.j0);
        this.c1 = factory instanceof pa1 ? factory : new pa1(factory);
    }

    @Override
    public final y10 c() {
        // Value of the c0 provider over the r2 to a0 group.
        return (y10) c0.d();
    }

    @Override
    public final o20 d() {
        // Value of P, the group holding G, H, L and M.
        return (o20) P.d();
    }

    @Override
    public final s20 e() {
        // The same v value that k() passes as events.
        return (s20) v.d();
    }

    @Override
    public final j60 g() {
        return (j60) g0.d();
    }

    @Override
    public final fj0 h() {
        // Each call runs d() on all ten providers again; H2 is read from rendererRegistry because
        // this class keeps no field for it.
        return new fj0((y10) c0.d(), (g60) j0.d(), (o20) P.d(), (z20) X.d(), (c30) q0.d(),
                (v40) rendererRegistry.H2.d(), (r30) x0.d(), (t60) z0.d(), (t40) D0.d(), (k20) N0.d());
    }

    @Override
    public final com.google.android.gms.internal.ads.ag_2 i() {
        // Same ten values in the same order and types as h(), wrapped in a different result class;
        // a change to one argument list has to be mirrored in the other.
        return new com.google.android.gms.internal.ads.ag_2((y10) c0.d(), (g60) j0.d(), (o20) P.d(), (z20) X.d(),
                (c30) q0.d(), (v40) rendererRegistry.H2.d(), (r30) x0.d(), (t60) z0.d(), (t40) D0.d(),
                (k20) N0.d());
    }

    @Override
    public final r30 j() {
        // The same x0 value that h(), i() and c1 use.
        return (r30) x0.d();
    }

    @Override
    public final com.google.android.gms.internal.ads.ce_2 k() {
        // requireNonNull throws a NullPointerException with this message when module.b is null,
        // before any provider is called.
        bs0 state = (bs0) this.module.b;
        Objects.requireNonNull(state, "Cannot return null from a non-@Nullable @Provides method");
        // module.c is read twice, here and as detailsHandler below, and checked each time.
        com.google.android.gms.internal.ads.wg handler = (com.google.android.gms.internal.ads.wg) this.module.c;
        Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
        s20 events = (s20) this.v.d();
        c30 callbacks = (c30) q0.d();
        // Read straight from a field of rendererRegistry.a, with no d() call.
        sq0 options = rendererRegistry.a.o;
        com.google.android.gms.internal.ads.wg detailsHandler = (com.google.android.gms.internal.ads.wg) this.module.c;
        Objects.requireNonNull(detailsHandler, "Cannot return null from a non-@Nullable @Provides method");
        String name = (String) this.module.d;
        mh0 metadata = (mh0) rendererRegistry.g1.d();
        com.google.android.gms.internal.ads.zg source = this.module.e();
        // details combines the second read of module.c with the module's d field, the g1 value and
        // module.e().
        v10 details = new v10(detailsHandler, name, metadata, source);
        l40 tracker = (l40) this.w.d();
        // Two contributions go into this builder: rendererRegistry.a.g through z(), then one c60
        // through y(); A() yields the finished w01.
        v01 builder = new v01(2);
        builder.z(rendererRegistry.a.g);
        com.google.android.gms.internal.ads.we_2 entry = (com.google.android.gms.internal.ads.we_2) rendererRegistry.v.d();
        // The static fr.a is checked for null before c60 receives it.
        r21 defaultValue = fr.a;
        Objects.requireNonNull(defaultValue, "Cannot return null from a non-@Nullable @Provides method");
        builder.y(new c60(entry, defaultValue));
        w01 entries = builder.A();
        e30 entryWrapper = new e30(entries);
        // request bundles eight of the values gathered so far; the rest go straight to the result.
        r4.d_2 request = new r4.d_2(state, handler, events, callbacks, options, details, tracker, entryWrapper);
        Context context = (Context) rendererRegistry.R.d();
        // Passed on with no null check, unlike policy.a below.
        du policyDependency = this.policy.b;
        v01 listenerBuilder = new v01(3);
        // policy.b gets Q's value and must not return null; its elements go in first, then one
        // element each from U and H0 through the static x60.d and x60.c.
        Set baseListeners = this.policy.b((j10) Q.d());
        Objects.requireNonNull(baseListeners, "Cannot return null from a non-@Nullable @Provides method");
        listenerBuilder.z(baseListeners);
        listenerBuilder.y(x60.d((l70) U.d()));
        listenerBuilder.y(x60.c((vu0) H0.d()));
        w01 listeners = listenerBuilder.A();
        t50 listenerWrapper = new t50(listeners);
        // A null here throws only after every earlier provider in this method has already been
        // called.
        com.google.android.gms.internal.ads.de_2 policyDefault = this.policy.a;
        Objects.requireNonNull(policyDefault, "Cannot return null from a non-@Nullable @Provides method");
        v00 stage = (v00) r0.d();
        cx0 shared = (cx0) adsComponent.B0.d();
        k20 eventSource = (k20) N0.d();
        // The result takes the request, the Context from R, both policy values, the listener
        // wrapper, r0's stage, B0's value and N0's event source.
        return new com.google.android.gms.internal.ads.ce_2(request, context, policyDependency, listenerWrapper,
                policyDefault, stage, shared, eventSource);
    }

    @Override
    public final d70 l() {
        // T0, which joins x0 and S0.
        return (d70) T0.d();
    }

    @Override
    public final ob0 m() {
        // c1, the last provider built in the constructor.
        return (ob0) c1.d();
    }
}
