package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.BookNotHaveProject;
import app.internal.q_2;
import app.internal.u_2;
import app.internal.w_2;
import n1.c_2;
import n1.d_2;
import p1.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BookNotHaveProjectDaoImpl implements BookNotHaveProjectDao {
    public final u_2 __db;

    public final q_2<BookNotHaveProject> __insertionAdapterOfBookNotHaveProject;

    public BookNotHaveProjectDaoImpl(u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookNotHaveProject = new q_2<BookNotHaveProject>(__db) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `BooksNotHaveProject` (`book_link`) VALUES (?)";
            }

            @Override
            public void e(g_2 stmt, BookNotHaveProject value) {
                if (value.bookLink == null) {
                    stmt.z(1);
                } else {
                    stmt.q(1, value.bookLink);
                }
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }

    @Override
    public void insertBook(final BookNotHaveProject book) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __insertionAdapterOfBookNotHaveProject.f(book);
            __db.o();
        } finally {
            __db.j();
        }
    }

    @Override
    public LiveData<List<BookNotHaveProject>> getAll() {
        final String _sql = "SELECT * FROM BooksNotHaveProject";
        final w_2 _statement = w_2.d(_sql, 0);
        return __db.e.b(new String[]{"BooksNotHaveProject"}, false, new Callable<List<BookNotHaveProject>>() {
            @Override
            public List<BookNotHaveProject> call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBookLink = c_2.b(_cursor, "book_link");
                    final List<BookNotHaveProject> _result = new ArrayList<BookNotHaveProject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final BookNotHaveProject _item;
                        final String _tmpBookLink;
                        if (_cursor.isNull(_cursorIndexOfBookLink)) {
                            _tmpBookLink = null;
                        } else {
                            _tmpBookLink = _cursor.getString(_cursorIndexOfBookLink);
                        }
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
                _statement.m();
            }
        });
    }
}
