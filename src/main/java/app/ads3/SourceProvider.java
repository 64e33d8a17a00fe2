package app.ads3;

/**
 * Reads the module's field on every get(), so it returns whatever the module holds at that moment.
 */
public final class SourceProvider implements Supplier {
    public final SourceModule source;

    @Override
    public final Object get() {
        return this.source.source;
    }

    public SourceProvider(SourceModule module) {
        this.source = module;
    }
}
