/*
 * Implements ProfileDao over the units table. Adapters bind a Unit's id and name for insert,
 * update and delete. The reads share one cursor mapper and are wrapped in LiveData that reruns
 * when units changes, and each write runs in its own transaction.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import model.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The units table, behind ProfileDao. */
public final class UnitDaoImpl implements ProfileDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<Unit> insertAdapter;
  public final EntityDeletionOrUpdateAdapter<Unit> updateAdapter;
  public final EntityDeletionOrUpdateAdapter<Unit> deleteAdapter;

  public UnitDaoImpl(RoomDatabase database) {
    this.database = database;
    // nullif binds an id of 0 as NULL, which leaves the id to the table; any other id is inserted
    // as given.
    this.insertAdapter = new EntityInsertionAdapter<Unit>(database) {
      public String createQuery() {
        // A name already taken is skipped, and insertUnit returns -1.
        return "INSERT OR IGNORE INTO `units` (`unitId`,`unitName`) VALUES (nullif(?, 0),?)";
      }

      public void bind(SupportSQLiteStatement stmt, Unit value) {
        bindUnit(stmt, value);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Unit>(database) {
      public String createQuery() {
        return "UPDATE OR ABORT `units` SET `unitId` = ?,`unitName` = ? WHERE `unitId` = ?";
      }

      // Parameter 3 is the WHERE id, which is also value.id, so an update matches by id and in
      // effect rewrites only the name.
      public void bind(SupportSQLiteStatement stmt, Unit value) {
        bindUnit(stmt, value);
        stmt.bindLong(3, value.id);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Unit>(database) {
      public String createQuery() {
        return "DELETE FROM `units` WHERE `unitId` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Unit value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  static void bindUnit(SupportSQLiteStatement stmt, Unit value) {
    stmt.bindLong(1, value.id);
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
  }

  @Override
  public LiveData<List<Unit>> getAllUnits() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM units", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"units"}, false, new Callable<List<Unit>>() {
      @Override
      public List<Unit> call() throws Exception {
        return read(_statement);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** The unit with this id, or null when there is none. */
  @Override
  public LiveData<Unit> getUnit(int unitId) {
    // The id is bound once here, so each rerun of the LiveData queries the same unit.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM units where unitId=?", 1);
    _statement.bindLong(1, unitId);
    return database.getInvalidationTracker().createLiveData(new String[]{"units"}, false, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final List<Unit> _list = read(_statement);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Maps every row of the cursor to a Unit built from its name and then sets the id, since the
   * constructor takes the name only. The cursor is closed even when getColumnIndexOrThrow throws
   * for a missing column.
   */
  private List<Unit> read(RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "unitName");
      final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Unit _item = new Unit(_cursor.getString(_cursorIndexOfName));
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public long insertUnit(final Unit unit) {
    // The transaction is marked successful only after the insert returns, so an exception makes
    // endTransaction roll back. A skipped insert still commits and returns -1.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(unit);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateUnit(final Unit unit) {
    handle(updateAdapter, unit);
  }

  @Override
  public void deleteUnit(final Unit unit) {
    handle(deleteAdapter, unit);
  }

  /**
   * Runs the update or delete statement in its own transaction, which is committed only when
   * handle returns without throwing.
   */
  private void handle(EntityDeletionOrUpdateAdapter<Unit> adapter, Unit unit) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      adapter.handle(unit);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
