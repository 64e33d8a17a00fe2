/*
 * Implements ReservedDao with a constructor that takes a database but keeps no reference to it and
 * declares no methods of its own.
 */
package app.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReservedDaoImpl implements ReservedDao {
    public ReservedDaoImpl(RoomDatabase __db) {
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}
