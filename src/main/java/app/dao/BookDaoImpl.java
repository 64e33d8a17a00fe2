/*
 * Implements BookDao. The three statement adapters bind a Book's columns in one shared order. The
 * reads turn a pooled query into LiveData that reruns when the watched tables change, and each
 * write runs in its own transaction.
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
import model.Book;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class BookDaoImpl implements BookDao {
  public final RoomDatabase database;
  public final EntityInsertionAdapter<Book> insertAdapter;
  public final EntityDeletionOrUpdateAdapter<Book> updateAdapter;
  public final EntityDeletionOrUpdateAdapter<Book> deleteAdapter;

  public BookDaoImpl(RoomDatabase database) {
    this.database = database;
    // A row that breaks a table constraint is skipped, and insertBook then returns -1 instead of a
    // row id.
    this.insertAdapter = new EntityInsertionAdapter<Book>(database) {
      public String createQuery() {
        return "INSERT OR IGNORE INTO `books` (`book_link`,`book_name`,`book_pages`,`book_pages_done`,`description`,`isArchive`) VALUES (?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Book value) {
        bindBook(stmt, value);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Book>(database) {
      public String createQuery() {
        return "UPDATE OR ABORT `books` SET `book_link` = ?,`book_name` = ?,`book_pages` = ?,`book_pages_done` = ?,`description` = ?,`isArchive` = ? WHERE `book_link` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Book value) {
        // Parameters 1 to 6 are the new values and 7 is the WHERE key. Both the new and the
        // matched link come from value.link, so an update rewrites the other columns of the book
        // with that link and never changes a link.
        bindBook(stmt, value);
        bindText(stmt, 7, value.link);
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Book>(database) {
      public String createQuery() {
        return "DELETE FROM `books` WHERE `book_link` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Book value) {
        bindText(stmt, 1, value.link);
      }
    };
  }

  /**
   * Binds SQL NULL for a null string instead of passing null to bindString.
   */
  static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * The one column order shared by the insert and update statements: link, name, pages, pages
   * done, description, then archive as 1 or 0.
   */
  static void bindBook(SupportSQLiteStatement stmt, Book value) {
    bindText(stmt, 1, value.link);
    bindText(stmt, 2, value.title);
    stmt.bindLong(3, value.pages);
    stmt.bindLong(4, value.pagesDone);
    bindText(stmt, 5, value.description);
    stmt.bindLong(6, value.archive ? 1 : 0);
  }

  /** Books outside any project that are not archived. */
  @Override
  public LiveData<List<Book>> getBooksNotInProject() {
    return query("SELECT b.* FROM books b, BooksNotHaveProject n where b.book_link=n.book_link and b.isArchive=0", "BooksNotHaveProject");
  }

  @Override
  public LiveData<List<Book>> getArchivedBooks() {
    return query("SELECT * FROM books where isArchive=1");
  }

  @Override
  public LiveData<Integer> getTotalBooksCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(book_link) FROM books", 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"books"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // A count query yields one row, so the 0 is only a fallback for an empty cursor.
          return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable is collected, since the LiveData may rerun
      // the query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Watches books plus any named tables, so a change to any of them reruns the query. With
   * BooksNotHaveProject, the tracked tables are books and BooksNotHaveProject.
   */
  private LiveData<List<Book>> query(String _sql, String... otherTables) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final String[] _tables = new String[otherTables.length + 1];
    _tables[0] = "books";
    System.arraycopy(otherTables, 0, _tables, 1, otherTables.length);
    return database.getInvalidationTracker().createLiveData(_tables, false, new Callable<List<Book>>() {
      @Override
      public List<Book> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "book_link");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pages");
          final int _cursorIndexOfPagesDone = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pages_done");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          // Column indexes are looked up by name once per run, so SELECT b.* and SELECT * map the
          // same way. isArchive becomes true for any nonzero value.
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new Book(_cursor.getString(_cursorIndexOfLink), _cursor.getString(_cursorIndexOfName),
                    _cursor.getInt(_cursorIndexOfPages), _cursor.getInt(_cursorIndexOfPagesDone),
                    _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfIsArchive) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public long insertBook(final Book book) {
    // The transaction is marked successful only after the insert returns, so an exception leaves
    // it unmarked and endTransaction rolls it back.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      long _result = insertAdapter.insertAndReturnId(book);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateBook(final Book book) {
    handle(updateAdapter, book);
  }

  @Override
  public void deleteBook(final Book book) {
    handle(deleteAdapter, book);
  }

  /**
   * Shared by update and delete. The adapter's statement runs in one transaction, which is
   * committed only when handle returns normally.
   */
  private void handle(EntityDeletionOrUpdateAdapter<Book> adapter, Book book) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      adapter.handle(book);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
