/*
 * Writes and lists rows of the BooksNotHaveProject table, whose only mapped column is book_link.
 * insertBook runs one INSERT OR IGNORE inside a transaction that commits only if the insert does
 * not throw. getAll returns LiveData that requeries the whole table whenever the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.BookNotHaveProject;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BookNotHaveProjectDaoImpl implements BookNotHaveProjectDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<BookNotHaveProject> __insertionAdapterOfBookNotHaveProject;

    public BookNotHaveProjectDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookNotHaveProject = new EntityInsertionAdapter<BookNotHaveProject>(__db) {
            @Override
            public String createQuery() {
                // OR IGNORE skips, without raising an error, a row that would break a constraint
                // on the table. Where the link must be unique, inserting the same link twice
                // leaves one row.
                return "INSERT OR IGNORE INTO `BooksNotHaveProject` (`book_link`) VALUES (?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookNotHaveProject value) {
                // A null link is bound as NULL rather than being passed to bindString.
                if (value.bookLink == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.bookLink);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insertBook(final BookNotHaveProject book) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // insert discards the new row id, so callers cannot tell whether the row was added or
            // ignored.
            __insertionAdapterOfBookNotHaveProject.insert(book);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<BookNotHaveProject>> getAll() {
        final String _sql = "SELECT * FROM BooksNotHaveProject";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query reruns on each change to BooksNotHaveProject while the LiveData is observed.
        // One bound query object is shared by all reruns and is released only in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[]{"BooksNotHaveProject"}, false, new Callable<List<BookNotHaveProject>>() {
            @Override
            public List<BookNotHaveProject> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBookLink = CursorUtil.getColumnIndexOrThrow(_cursor, "book_link");
                    final List<BookNotHaveProject> _result = new ArrayList<BookNotHaveProject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookNotHaveProject _item;
                        final String _tmpBookLink;
                        if (_cursor.isNull(_cursorIndexOfBookLink)) {
                            _tmpBookLink = null;
                        } else {
                            _tmpBookLink = _cursor.getString(_cursorIndexOfBookLink);
                        }
                        // Each row becomes one object built from its link; a NULL column gives an
                        // object whose link is null.
                        _item = new BookNotHaveProject(_tmpBookLink);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }
}
