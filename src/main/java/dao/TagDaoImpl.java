/*
 * Implements ReminderDao for Tag rows in the tags table using Room's runtime classes. Three
 * statement adapters are built once in the constructor, and each write runs in its own
 * transaction. Reads come back as LiveData driven by the invalidation tracker, so observers get a
 * fresh list after a write to tags. bindId and bindTag are shared so insert, update and delete put
 * the same values at the same positions.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.dao.ReminderDao;
import model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The tags table. */
public final class TagDaoImpl implements ReminderDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<Tag> insertAdapter;
  public final EntityDeletionOrUpdateAdapter<Tag> updateAdapter;
  public final EntityDeletionOrUpdateAdapter<Tag> deleteAdapter;

  public TagDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Tag>(database) {
      public String createQuery() {
        // A name already taken is skipped, and insertReminder returns -1.
        return "INSERT OR IGNORE INTO `tags` (`tag_id`,`tag_name`,`tag_color`) VALUES (?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Tag>(database) {
      public String createQuery() {
        // The id is bound twice, as the new value and in the WHERE clause, so a row keeps its id;
        // with OR ABORT a constraint clash throws, and handle then skips setTransactionSuccessful
        // so nothing is committed.
        return "UPDATE OR ABORT `tags` SET `tag_id` = ?,`tag_name` = ?,`tag_color` = ? WHERE `tag_id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Tag value) {
        bindTag(stmt, value);
        // Position 4 is the WHERE id; positions 1 to 3 are filled by bindTag.
        bindId(stmt, 4, value);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Tag>(database) {
      public String createQuery() {
        return "DELETE FROM `tags` WHERE `tag_id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Tag value) {
        bindId(stmt, 1, value);
      }
    };
  }

  static void bindId(SupportSQLiteStatement stmt, int index, Tag value) {
    // On update or delete a null id binds NULL, and `tag_id` = NULL matches no row, so nothing
    // changes.
    if (value.id == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value.id);
    }
  }

  static void bindTag(SupportSQLiteStatement stmt, Tag value) {
    bindId(stmt, 1, value);
    if (value.name == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.name);
    }
    // The colour is a primitive int, so it is always bound as a number, never NULL.
    stmt.bindLong(3, value.color);
  }

  @Override
  public LiveData<List<Tag>> getAllReminders() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tags", 0);
    // The tables array ties this LiveData to writes on tags; false means the query is not wrapped
    // in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[]{"tags"}, false, new Callable<List<Tag>>() {
      @Override
      public List<Tag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_name");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "tag_color");
          // Sized from the row count; an empty table gives an empty list, never null.
          final List<Tag> _result = new ArrayList<Tag>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Tag _item = new Tag(_cursor.getString(_cursorIndexOfName), _cursor.getInt(_cursorIndexOfColor));
            // The id is set after construction because the constructor takes only the name and the
            // colour.
            _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public long insertReminder(final Tag reminder) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The new row id, or -1 when the OR IGNORE insert skipped the row.
      long _result = insertAdapter.insertAndReturnId(reminder);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteReminder(final Tag reminder) {
    handle(deleteAdapter, reminder);
  }

  @Override
  public void updateReminder(final Tag reminder) {
    handle(updateAdapter, reminder);
  }

  private void handle(EntityDeletionOrUpdateAdapter<Tag> adapter, Tag tag) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      adapter.handle(tag);
      // Reached only if handle did not throw; endTransaction then commits, otherwise it rolls
      // back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
