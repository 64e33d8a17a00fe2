/*
 * Wraps many kinds of deferred action as one Runnable. Each constructor stores its argument in
 * target and records a kind code, and run() switches on that code, casts target back to the
 * matching type and performs that type's action. The default branch serves kind 29, the ay
 * listener. Several branches notify a listener that may be null and catch RemoteException, so a
 * failed remote call does not leave run(). Branch 24 reposts a fresh instance for the same cache
 * until preloading finishes or fails, so it polls instead of blocking.
 */
package app.ads2;

import android.os.Binder;
import android.os.Handler;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.internal.client.q1_2;
import com.google.android.gms.ads.internal.client.s1_2;
import com.google.android.gms.internal.ads.f3_2;
import com.google.android.gms.internal.ads.jc_2;
import com.google.android.gms.internal.ads.ld_2;
import com.google.android.gms.internal.ads.nd_2;
import com.google.android.gms.internal.ads.r8_2;
import com.google.android.gms.internal.ads.w8_2;
import com.google.android.gms.internal.ads.yc_2;
import com.google.android.gms.internal.ads.zc_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.ads3.ad_2;
import app.ads3.ay;
import app.ads3.bd_2;
import app.ads3.bg_2;
import app.ads3.dy0;
import app.ads3.e6_2;
import app.ads3.he_2;
import app.ads3.hg;
import app.ads3.ig;
import app.ads3.jn;
import app.ads3.lv0;
import app.ads3.mt;
import app.ads3.nv0;
import app.ads3.qr;
import app.ads3.r6_2;
import app.ads3.rc_2;
import app.ads3.rr;
import app.ads3.ud_2;
import app.ads3.w5_2;
import app.ads3.x5_2;
import app.ads3.xf_2;
import app.ads3.xs;
import app.ads3.yq;
import app.ads3.ys;

/**
 * Runs one of several deferred tasks; the constructor used picks the task.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Set once by the constructor; each branch casts target without checking, so kind must match
     * target's runtime type.
     */
    public final int kind;
    /**
     * Typed as Object, so only kind tells run() what to cast it to; the String constructor stores
     * its text here too.
     */
    public final Object target;

    public DispatchRunnable(q1_2 loader) {
        this.kind = 0;
        this.target = loader;
    }

    public DispatchRunnable(s1_2 loader) {
        this.kind = 2;
        this.target = loader;
    }

    public DispatchRunnable(jc_2 listener) {
        this.kind = 3;
        this.target = listener;
    }

    public DispatchRunnable(com.google.android.gms.ads.internal.overlay.b_2 overlay) {
        this.kind = 4;
        this.target = overlay;
    }

    public DispatchRunnable(t4.q_2 task) {
        this.kind = 5;
        this.target = task;
    }

    public DispatchRunnable(t4.o0_2 task) {
        this.kind = 6;
        this.target = task;
    }

    public DispatchRunnable(com.google.android.gms.common.api.internal.e_2 apiTask) {
        this.kind = 7;
        this.target = apiTask;
    }

    public DispatchRunnable(k5.b0_2 connection) {
        this.kind = 9;
        this.target = connection;
    }

    /**
     * NoOpAdLoader posts this when it rejects a load request, so its listener is told about the
     * failure from a posted task rather than from inside D2.
     */
    public DispatchRunnable(NoOpAdLoader noOpAdLoader) {
        this.kind = 1;
        this.target = noOpAdLoader;
    }

    /**
     * run() resets the thread priority before calling the wrapped Runnable.
     */
    public DispatchRunnable(Runnable runnable) {
        this.kind = 10;
        this.target = runnable;
    }

    public DispatchRunnable(w5_2 worker) {
        this.kind = 11;
        this.target = worker;
    }

    public DispatchRunnable(x5_2 shield) {
        this.kind = 12;
        this.target = shield;
    }

    public DispatchRunnable(r6_2 task) {
        this.kind = 13;
        this.target = task;
    }

    public DispatchRunnable(f3_2 resolver) {
        this.kind = 14;
        this.target = resolver;
    }

    public DispatchRunnable(rc_2 task) {
        this.kind = 15;
        this.target = task;
    }

    public DispatchRunnable(ad_2 tracker) {
        this.kind = 16;
        this.target = tracker;
    }

    public DispatchRunnable(ud_2 task) {
        this.kind = 17;
        this.target = task;
    }

    public DispatchRunnable(he_2 task) {
        this.kind = 18;
        this.target = task;
    }

    public DispatchRunnable(bg_2 reporter) {
        this.kind = 19;
        this.target = reporter;
    }

    public DispatchRunnable(r8_2 task) {
        this.kind = 20;
        this.target = task;
    }

    public DispatchRunnable(rr task) {
        this.kind = 21;
        this.target = task;
    }

    public DispatchRunnable(qr spinnerHost) {
        this.kind = 22;
        this.target = spinnerHost;
    }

    public DispatchRunnable(xs entry) {
        this.kind = 23;
        this.target = entry;
    }

    public DispatchRunnable(mt cache) {
        this.kind = 24;
        this.target = cache;
    }

    /**
     * run() sends this string to the reporter unless the reporter's g collection already contains
     * it.
     */
    public DispatchRunnable(String str) {
        this.kind = 25;
        this.target = str;
    }

    public DispatchRunnable(ld_2 webView) {
        this.kind = 26;
        this.target = webView;
    }

    public DispatchRunnable(s5.a_2 wrapper) {
        this.kind = 27;
        this.target = wrapper;
    }

    public DispatchRunnable(nd_2 task) {
        this.kind = 28;
        this.target = task;
    }

    public DispatchRunnable(ay listener) {
        this.kind = 29;
        this.target = listener;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // A null listener skips notification entirely.
                com.google.android.gms.ads.internal.client.l_2 listener = ((q1_2) this.target).a.a;
                if (listener != null) {
                    try {
                        // Branches 1 and 3 make the same call with the same argument; a
                        // RemoteException goes to yq.h and goes no further.
                        listener.h(1);
                        return;
                    } catch (RemoteException e) {
                        yq.h("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }
            case 1: {
                // Reads the listener stored by NoOpAdLoader.o2; if o2 was never called, or was
                // given null, the event is dropped.
                com.google.android.gms.ads.internal.client.l_2 listener = ((NoOpAdLoader) this.target).listener;
                if (listener != null) {
                    try {
                        listener.h(1);
                        return;
                    } catch (RemoteException e) {
                        yq.h("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            }
            case 2: {
                w8_2 listener = ((s1_2) this.target).a;
                if (listener != null) {
                    try {
                        // Completes with Collections.emptyList(), which is immutable, so the
                        // listener cannot add to it.
                        listener.S1(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        yq.h("Could not notify onComplete event.", e);
                        return;
                    }
                }
                return;
            }
            case 3: {
                jc_2 listener = (jc_2) this.target;
                if (listener != null) {
                    try {
                        listener.h(1);
                        return;
                    } catch (RemoteException e) {
                        yq.i("#007 Could not call remote method.", e);
                        return;
                    }
                }
                return;
            }
            case 4:
                ((com.google.android.gms.ads.internal.overlay.b_2) this.target).e();
                return;
            case 5: {
                t4.q_2 task = (t4.q_2) this.target;
                Thread.currentThread();
                Objects.requireNonNull(task);
                ((t4.q_2) this.target).a();
                return;
            }
            case 6:
                ((t4.o0_2) this.target).k();
                return;
            case 7:
                ((com.google.android.gms.common.api.internal.e_2) this.target).f();
                return;
            case 9:
                ((k5.s_2) ((k5.b0_2) this.target).g).b(new i5.a_2(4));
                return;
            case 10:
                // Priority 0 is Process.THREAD_PRIORITY_DEFAULT, so the wrapped Runnable does not
                // inherit a priority set by earlier work on this thread.
                Process.setThreadPriority(0);
                ((Runnable) this.target).run();
                return;
            case 11:
                // The m flag, guarded by lock l, makes this branch non-reentrant: a run that
                // starts while another is active returns at once instead of calling w5_2.j
                // concurrently.
                synchronized (((w5_2) this.target).l) {
                    if (((w5_2) this.target).m) {
                        return;
                    }
                    ((w5_2) this.target).m = true;
                }
                try {
                    // The work runs outside the lock, so other threads wait only for the flag
                    // check; any Exception is passed to f.c with 2023 and -1 instead of
                    // propagating.
                    w5_2.j((w5_2) this.target);
                } catch (Exception e) {
                    ((w5_2) this.target).f.c(2023, -1L, e);
                }
                // m is cleared after both success and a caught exception, so the next run can do
                // the work again.
                synchronized (((w5_2) this.target).l) {
                    ((w5_2) this.target).m = false;
                }
                return;
            case 12:
                // Double-checked initialisation: b is tested without the lock, then again while
                // holding x5_2.c, so only the first caller computes it.
                if (((x5_2) this.target).b == null) {
                    synchronized (x5_2.c) {
                        if (((x5_2) this.target).b == null) {
                            boolean enabled;
                            try {
                                // An IllegalStateException from reading the setting, and any
                                // Throwable from dy0.a, both turn into false rather than
                                // propagating.
                                enabled = (Boolean) xf_2.Q1.i();
                            } catch (IllegalStateException e) {
                                enabled = false;
                            }
                            if (enabled) {
                                try {
                                    x5_2.d = dy0.a(((x5_2) this.target).a.a, "ADSHIELD", null);
                                } catch (Throwable e) {
                                    enabled = false;
                                }
                            }
                            ((x5_2) this.target).b = enabled;
                            // b is assigned before x5_2.c.open(), so anything released by open
                            // reads the settled value, and later runs skip the block through the
                            // unlocked check.
                            x5_2.c.open();
                        }
                    }
                    return;
                }
                return;
            case 13: {
                r6_2 task = (r6_2) this.target;
                Handler handler = r6_2.m;
                task.e();
                return;
            }
            case 14: {
                // Resolves the method reflectively; waiters are released on every path.
                f3_2 resolver = (f3_2) this.target;
                try {
                    // Both the class name and the method name go through resolver.a with
                    // resolver.a.e first; getMethod finds only public methods whose parameter
                    // types match resolver.e.
                    Class resolvedClass = resolver.a.c.loadClass(resolver.a(resolver.a.e, resolver.b));
                    if (resolvedClass != null) {
                        resolver.d = resolvedClass.getMethod(resolver.a(resolver.a.e, resolver.c), resolver.e);
                        if (resolver.d == null) {
                            return;
                        }
                    }
                } catch (e6_2 | UnsupportedEncodingException | ClassNotFoundException | NoSuchMethodException e) {
                } catch (NullPointerException e) {
                } finally {
                    // The early return for a null method still passes through this finally; when
                    // an exception is swallowed, d keeps whatever value it had.
                    resolver.f.countDown();
                }
                return;
            }
            case 15:
                ((rc_2) this.target).e(3);
                return;
            case 16:
                // d is cleared under c, so a second run before d is set again logs the foreground
                // message instead of notifying the listeners twice.
                synchronized (((ad_2) this.target).c) {
                    ad_2 tracker = (ad_2) this.target;
                    if (tracker.d && tracker.e) {
                        tracker.d = false;
                        yq.b("App went background");
                        for (bd_2 listener : (List<bd_2>) tracker.f) {
                            try {
                                // Each listener's exception is caught on its own, so one failing
                                // listener does not stop the others from receiving f(false).
                                listener.f(false);
                            } catch (Exception e) {
                                yq.e("", e);
                            }
                        }
                    } else {
                        yq.b("App is still foreground");
                    }
                }
                return;
            case 17:
                ud_2.c((ud_2) this.target);
                return;
            case 18:
                ((he_2) this.target).b();
                return;
            case 19: {
                bg_2 reporter = (bg_2) this.target;
                hg summary;
                // The loop exits only when InterruptedException is caught; any other exception
                // propagates out of run().
                while (true) {
                    try {
                        ig ticker = (ig) reporter.a.take();
                        summary = ticker.a();
                        // TextUtils.isEmpty treats null as empty, so items whose c() is null or ""
                        // are dropped without being reported.
                        if (TextUtils.isEmpty(summary.c())) {
                            continue;
                        } else {
                            Map values;
                            // ticker.b is read while holding ticker.c, and the map reference is
                            // used after the lock is released.
                            synchronized (ticker.c) {
                                q4.o_2.B.g.b();
                                values = ticker.b;
                            }
                            reporter.b(reporter.a(reporter.b, values), summary);
                        }
                    } catch (InterruptedException e) {
                        yq.h("CsiReporter:reporter interrupted", e);
                        return;
                    }
                }
            }
            case 20: {
                r8_2 task = (r8_2) this.target;
                // When a is null nothing happens; otherwise Binder.flushPendingCommands sends any
                // binder commands queued on this thread to the kernel right after p().
                if (task.a != null) {
                    task.a.p();
                    Binder.flushPendingCommands();
                    return;
                }
                return;
            }
            case 21:
                ((rr) this.target).v();
                return;
            case 22: {
                yc_2 spinnerHost = (yc_2) (qr) this.target;
                if (spinnerHost.h) {
                    // removeView runs only while q still has a parent.
                    boolean attached = spinnerHost.q.getParent() != null;
                    if (attached) {
                        spinnerHost.b.removeView(spinnerHost.q);
                    }
                }
                if (spinnerHost.g != null && spinnerHost.p != null) {
                    q4.o_2 services = q4.o_2.B;
                    // The grab is timed with two readings of services.j.b(); for example, readings
                    // of 1000 and 1030 give an elapsed time of 30, which is then compared with f.
                    long start = services.j.b();
                    // r records that at least one frame was captured; a null bitmap leaves it as
                    // it was.
                    if (spinnerHost.g.getBitmap(spinnerHost.p) != null) {
                        spinnerHost.r = true;
                    }
                    long elapsed = services.j.b() - start;
                    if (t4.k0_2.m()) {
                        t4.k0_2.k("Spinner frame grab took " + elapsed + "ms");
                    }
                    // For example, with f at 50 an elapsed time of 30 passes. Crossing f clears k
                    // and p, and with p null the guard above skips the grab on later runs; when d
                    // is set, the time is recorded under spinner_jank.
                    if (elapsed > spinnerHost.f) {
                        yq.g("Spinner frame grab crossed jank threshold! Suspending spinner.");
                        spinnerHost.k = false;
                        spinnerHost.p = null;
                        ig ticker = spinnerHost.d;
                        if (ticker != null) {
                            ticker.b("spinner_jank", Long.toString(elapsed));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 23: {
                ys registry = q4.o_2.B.z;
                xs entry = (xs) this.target;
                // Removes this entry from the shared registry's a collection.
                registry.a.remove(entry);
                return;
            }
            case 24: {
                // Checks preload progress; reschedules itself until finished or failed.
                mt cache = (mt) this.target;
                // The key is derived once from the URL e and reused in every progress, completion
                // and failure report.
                String key = mt.t(cache.e);
                // reason is overwritten only just before a deliberate IOException, so unexpected
                // exceptions are reported as error.
                String reason = "error";
                boolean finished = false;
                try {
                    // The setting is multiplied by 1000 to give milliseconds; for example, 30
                    // gives 30000, which is compared with the time elapsed since cache.i.
                    long timeoutMs = ((Long) f_2.d.c.a(xf_2.s)).longValue() * 1000L;
                    long threshold = (long) ((Integer) f_2.d.c.a(xf_2.r)).intValue();
                    boolean reportDetails = ((Boolean) f_2.d.c.a(xf_2.t1)).booleanValue();
                    synchronized (cache) {
                        // The checks run in order: timeout, abort request f, already-finished flag
                        // g, then whether d still reports R(); only the last can make progress.
                        if (q4.o_2.B.j.a() - cache.i > timeoutMs) {
                            reason = "downloadTimeout";
                            throw new IOException("Timeout reached. Limit: " + timeoutMs + " ms");
                        } else if (cache.f) {
                            reason = "externalAbort";
                            throw new IOException("Abort requested before buffering finished. ");
                        } else if (cache.g) {
                            finished = true;
                        } else if (cache.d.R()) {
                            long total = cache.d.a0();
                            if (total > 0) {
                                long loaded = cache.d.W();
                                // Progress is reported only when loaded has changed since the last
                                // report, which is tracked in j; for example, j=0 and loaded=4096
                                // reports and sets j to 4096, and a later poll at 4096 stays
                                // silent.
                                if (loaded != cache.j) {
                                    String url = cache.e;
                                    boolean started;
                                    if (loaded > 0) {
                                        started = true;
                                    } else {
                                        started = false;
                                    }
                                    // When reportDetails is off, the three extra measurements are
                                    // sent as -1.
                                    cache.l(url, key, loaded, total, started, reportDetails ? cache.d.A() : -1L, reportDetails ? cache.d.Y() : -1L, reportDetails ? cache.d.B() : -1L, zc_2.T(), zc_2.V());
                                    cache.j = loaded;
                                }
                                // Finished once everything is loaded, or early once X() reaches
                                // threshold with some data loaded; for example, total 10000,
                                // loaded 3000, threshold 3 and X() of 3 stops without calling k.
                                if (loaded >= total) {
                                    cache.k(cache.e, key, total);
                                    finished = true;
                                } else if (cache.d.X() >= threshold && loaded > 0) {
                                    finished = true;
                                }
                            }
                        } else {
                            reason = "exoPlayerReleased";
                            throw new IOException("ExoPlayer was released during preloading.");
                        }
                    }
                } catch (Exception e) {
                    yq.g("Failed to preload url " + cache.e + " Exception: " + e.getMessage());
                    q4.o_2.B.g.f(e, "VideoStreamExoPlayerCache.preload");
                    // On any failure, a() runs on the cache, the failure is reported with key,
                    // reason and details, and h leaves the registry, so no further poll is posted.
                    cache.a();
                    String details = mt.u(reason, e);
                    cache.j(cache.e, key, reason, details);
                    ys registry = q4.o_2.B.z;
                    registry.a.remove(cache.h);
                    return;
                }
                if (finished) {
                    ys registry = q4.o_2.B.z;
                    registry.a.remove(cache.h);
                } else {
                    // Not finished: a new instance for the same cache is posted after the
                    // configured delay; a total of 0 or less keeps polling until the timeout check
                    // throws.
                    long delay = ((Long) f_2.d.c.a(xf_2.t)).longValue();
                    com.google.android.gms.ads.internal.util.h_2.i.postDelayed(new DispatchRunnable(cache), delay);
                }
                return;
            }
            case 25: {
                String str = (String) this.target;
                int i = ld_2.C;
                bg_2 reporter = q4.o_2.B.g.b();
                if (!reporter.g.contains(str)) {
                    LinkedHashMap values = new LinkedHashMap();
                    // The map holds sdkVersion from reporter.f and the string under ue, and null
                    // is passed in place of a summary.
                    values.put("sdkVersion", reporter.f);
                    values.put("ue", str);
                    reporter.b(reporter.a(reporter.b, values), null);
                    return;
                }
                return;
            }
            case 26: {
                ld_2 webView = (ld_2) this.target;
                // G() runs on webView.a before the overlay is looked up; with no overlay the
                // branch stops there.
                webView.a.G();
                com.google.android.gms.ads.internal.overlay.b_2 overlay = webView.a.p();
                if (overlay != null) {
                    overlay.k.removeView(overlay.e);
                    overlay.X3(true);
                    return;
                }
                return;
            }
            case 27: {
                s5.a_2 wrapper = (s5.a_2) this.target;
                jn service = q4.o_2.B.v;
                // Both setting G3 and lv0.a.a must be true, and b() is called only when the
                // unwrapped object is an nv0.
                if (((Boolean) f_2.d.c.a(xf_2.G3)).booleanValue() && lv0.a.a) {
                    Object unwrapped = s5.b_2.M(wrapper);
                    if (unwrapped instanceof nv0) {
                        ((nv0) unwrapped).b();
                        return;
                    }
                    return;
                }
                return;
            }
            case 28:
                nd_2.R0((nd_2) this.target);
                return;
            default:
                ((ay) this.target).a.d.a();
                return;
        }
    }
}
