/*
 * Implements ProjectBookDao over the project_books table, where each Chapter is stored as a pair
 * of project_id and book_link. Inserts and deletes run through adapters built in the constructor,
 * and each runs inside its own transaction that commits only if the statement returns normally.
 * The list query is returned as LiveData, which runs again whenever project_books changes while it
 * is observed.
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
import model.Chapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectBookDaoImpl implements ProjectBookDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<Chapter> insertAdapter;
  public final EntityDeletionOrUpdateAdapter<Chapter> deleteAdapter;
  public ProjectBookDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Chapter>(database) {
      public String createQuery() {
        // OR IGNORE skips a pair that breaks a constraint, and insertProjectBook then returns -1
        // instead of throwing.
        return "INSERT OR IGNORE INTO `project_books` (`project_id`,`book_link`) VALUES (?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Chapter value) {
        stmt.bindLong(1, value.projectId);
        if (value.bookLink == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookLink);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Chapter>(database) {
      public String createQuery() {
        // A row is identified by both columns. A null bookLink binds NULL, and since = NULL is
        // never true in SQL, such a Chapter deletes nothing.
        return "DELETE FROM `project_books` WHERE `project_id` = ? AND `book_link` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Chapter value) {
        stmt.bindLong(1, value.projectId);
        if (value.bookLink == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.bookLink);
        }
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public LiveData<List<Chapter>> getAllProjectBooks() {
    final String _sql = "SELECT * FROM project_books";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"project_books"}, false, new Callable<List<Chapter>>() {
      @Override
      public List<Chapter> call() throws Exception {
        // Reruns on each change to project_books, reusing the same unbound statement each time.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "project_id");
          final int _cursorIndexOfBookLink = CursorUtil.getColumnIndex(_cursor, "book_link");
          final List<Chapter> _result = new ArrayList<Chapter>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Chapter _item;
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            final String _tmpBookLink;
            if (_cursor.isNull(_cursorIndexOfBookLink)) {
              _tmpBookLink = null;
            } else {
              _tmpBookLink = _cursor.getString(_cursorIndexOfBookLink);
            }
            // A Chapter is rebuilt from its two columns only; there is no separate id to assign
            // afterwards.
            _item = new Chapter(_tmpProjectId,_tmpBookLink);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query only when the callable is garbage-collected, since every rerun
        // uses it.
        _statement.release();
      }
    });
  }

  @Override
  public long insertProjectBook(final Chapter projectBook) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The new row id, or -1 when the row was ignored.
      long _result = insertAdapter.insertAndReturnId(projectBook);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteProjectBook(final Chapter projectBook) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the delete throws, setTransactionSuccessful is skipped and endTransaction rolls back.
      deleteAdapter.handle(projectBook);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
