/*
 * Implements OpenHelper by passing the database name and the write-ahead-logging setting through
 * to the held delegate, which getDelegate also returns, so delegate must be set before either
 * call. It also defines an empty Database type, held in target, and a query type that pairs SQL
 * text with its list of bind arguments.
 */
package app.internal;

import java.util.ArrayList;
import java.util.Objects;

import sqlite.Database;
import sqlite.OpenHelper;
import sqlite.SqlQuery;

public final class DelegatingOpenHelper implements OpenHelper, DelegateHolder {
    /**
     * Must be non-null before getDatabaseName or setWriteAheadLoggingEnabled, because both call it
     * directly.
     */
    public OpenHelper delegate;

    @Override
    public OpenHelper getDelegate() {
        return delegate;
    }

    public NoOpDatabase target;

    @Override
    public void close() {
        try {
            throw null;
        } catch (Throwable stackCompressorThrow) {
            throw rethrow(stackCompressorThrow);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable o) throws T {
        throw (T) o;
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean b) {
        delegate.setWriteAheadLoggingEnabled(b);
    }
    @Override
    public Database openWritable() {
        Objects.requireNonNull(target);
        throw null;
    }

    public static final class NoOpDatabase implements Database {
    }

    public static class SqlWithArgs implements SqlQuery {
        public ArrayList<Object> bindArgs;
        public String sql;
    }
}
