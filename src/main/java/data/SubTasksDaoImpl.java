/*
 * An empty implementation whose constructor ignores the database, since the interface declares no
 * methods.
 */
package data;

import androidx.room.RoomDatabase;

import dao.SubTaskDao;

/** SubTaskDao declares no queries. */
public final class SubTasksDaoImpl implements SubTaskDao {
    public SubTasksDaoImpl(RoomDatabase database) {
    }
}
