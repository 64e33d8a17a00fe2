package app.dao;

import app.internal.u_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReservedDaoImpl implements ReservedDao {
    public ReservedDaoImpl(u_2 __db) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
