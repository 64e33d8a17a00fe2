/*
 * Builds a new Reporter on each create() from the context and config read off its two providers,
 * which must be ContextBinding and ReporterConfigBinding or the casts throw.
 */
package app.ads3;

import android.content.Context;

public final class ReportingProvider implements Supplier {
    public final Provider contextProvider;
    public final Provider reportProvider;

    public ReportingProvider(Provider contextProvider, Provider reportProvider) {
        this.contextProvider = contextProvider;
        this.reportProvider = reportProvider;
    }

    @Override
    public final Reporter create() {
        Context context = ((ContextBinding) contextProvider).getContext();
        ReporterConfig config = ((ReporterConfigBinding) reportProvider).getConfig();
        return new Reporter(context, config);
    }
}
