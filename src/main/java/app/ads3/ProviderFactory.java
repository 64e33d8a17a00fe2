/*
 * Supplies one object chosen by the type code fixed at construction: a single-thread executor,
 * fixed values or new instances; any code other than 0 to 6 yields a FallbackModel.
 */
package app.ads3;

import base.Globals;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ProviderFactory implements Supplier {
    public final int type;

    public ProviderFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object create() {
        switch (type) {
            case 0: {
                ThreadFactory threadFactory = Executors.defaultThreadFactory();
                // One core and one maximum thread over an unbounded queue, so tasks run one at a
                // time in submission order and extra tasks wait instead of being rejected;
                // allowCoreThreadTimeOut lets the idle thread exit after 60 seconds.
                ThreadPoolExecutor executor = new ThreadPoolExecutor(1, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), threadFactory);
                executor.allowCoreThreadTimeOut(true);
                // The unconfigurable wrapper stops callers from casting back to ThreadPoolExecutor
                // to change its sizes.
                ExecutorService unconfig = Executors.unconfigurableExecutorService(executor);
                ListeningExecutor result;
                // Checks go from the most to the least specific interface, wrapping only when
                // needed.
                if (unconfig instanceof ListeningExecutor) {
                    result = (ListeningExecutor) unconfig;
                } else if (unconfig instanceof ScheduledExecutorService) {
                    result = new ScheduledListeningExecutor((ScheduledExecutorService) unconfig);
                } else {
                    result = new ListeningExecutorWrapper(unconfig);
                }
                Objects.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
                return result;
            }
            case 1:
                return new com.google.android.gms.internal.ads.md_2();
            case 2:
                return com.google.android.gms.internal.ads.f5_2.APP_OPEN;
            case 3:
                return new NoArgComponent();
            case 4:
                return new NumericSpec(17, 18, 1006);
            case 5: {
                // Masking with Integer.MAX_VALUE clears the sign bit, so the string is a
                // non-negative decimal in 0 to 2147483647; for example -5 becomes 2147483643.
                String value = String.valueOf(Globals.utilities.random.nextInt() & Integer.MAX_VALUE);
                Objects.requireNonNull(value, "Cannot return null from a non-@Nullable @Provides method");
                return value;
            }
            case 6:
                return new DefaultModel();
            default:
                return new FallbackModel();
        }
    }
}
