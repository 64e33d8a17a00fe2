/*
 * Supplies the FsState held by a ContextModule, both through get() and through the static
 * fromModule(). Either path fails with NullPointerException when that state is null.
 */
package app.ads3;

import java.util.Objects;

public final class FsProvider implements Supplier {
    public final ContextModule module;

    @Override
    public final Object get() {
        return provide();
    }

    public static FsState fromModule(ContextModule module) {
        FsState state = module.fsState;
        Objects.requireNonNull(state, "Cannot return null from a non-@Nullable @Provides method");
        return state;
    }

    /**
     * Reads the module field on each call, so a later change to module.fsState is seen.
     */
    public final FsState provide() {
        FsState state = this.module.fsState;
        Objects.requireNonNull(state, "Cannot return null from a non-@Nullable @Provides method");
        return state;
    }

    public FsProvider(ContextModule module) {
        this.module = module;
    }
}
