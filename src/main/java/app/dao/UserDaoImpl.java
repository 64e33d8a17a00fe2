/*
 * Stores Page objects as rows of the Users table and reads them back, implementing UnitDao.
 * insertUnit and updateUnit each run one prepared statement inside a transaction that commits only
 * if the statement does not throw. getAllUnits and getCurrentUnit return LiveData that requeries
 * the table whenever it changes, and getCurrentUnit reads only the row whose user_id is 1. Fields
 * map to columns one to one: id to user_id, and userName, prizeName and prizeScore to user_name,
 * prize_name and prize_score.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.Page;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class UserDaoImpl implements UnitDao {
    /**
     * Database for all statements and transactions, and the source of the invalidation tracker
     * behind both reads.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Page> __insertionAdapterOfPage;

    public final EntityDeletionOrUpdateAdapter<Page> __updateAdapterOfPage;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPage = new EntityInsertionAdapter<Page>(__db) {
            @Override
            public String createQuery() {
                // nullif binds an id of 0 as NULL, so an unsaved Page is not written with key 0.
                // OR IGNORE turns a constraint conflict into a skipped row with no error, which
                // insertUnit cannot report because it returns nothing.
                return "INSERT OR IGNORE INTO `Users` (`user_id`,`user_name`,`prize_name`,`prize_score`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Page value) {
                stmt.bindLong(1, value.id);
                // Null strings are bound as NULL; bindString is never given null.
                if (value.userName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userName);
                }
                if (value.prizeName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.prizeName);
                }
                // prizeScore is a primitive, so it is bound without a null check.
                stmt.bindLong(4, value.prizeScore);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfPage = new EntityDeletionOrUpdateAdapter<Page>(__db) {
            @Override
            public String createQuery() {
                // user_id appears in both SET and WHERE, and both are bound from the same id. The
                // update therefore rewrites the matching row in place, and a Page with no matching
                // row changes nothing. OR ABORT turns a constraint failure into an exception, and
                // updateUnit then ends its transaction without committing.
                return "UPDATE OR ABORT `Users` SET `user_id` = ?,`user_name` = ?,`prize_name` = ?,`prize_score` = ? WHERE `user_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Page value) {
                stmt.bindLong(1, value.id);
                if (value.userName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userName);
                }
                if (value.prizeName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.prizeName);
                }
                stmt.bindLong(4, value.prizeScore);
                // Position 5 is the WHERE key and must equal position 1.
                stmt.bindLong(5, value.id);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertUnit(final Page user) {
        // Throws if called inside a suspending Room transaction, before the transaction below is
        // opened.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPage.insert(user);
            // This line is reached only when insert returned normally; otherwise endTransaction
            // rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateUnit(final Page user) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle reports how many rows were updated, but that count is not passed back to the
            // caller.
            __updateAdapterOfPage.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<Page>> getAllUnits() {
        final String _sql = "SELECT * FROM users";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The SELECT names users while the writes name Users, and SQLite resolves both to the same
        // table. Each change reruns call() while the LiveData is observed, reusing the one query
        // until finalize releases it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<Page>>() {
            @Override
            public List<Page> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfPrizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_name");
                    final int _cursorIndexOfPrizeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_score");
                    // The list is presized to the row count; an empty table yields an empty list.
                    final List<Page> _result = new ArrayList<Page>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Page _item;
                        final String _tmpUserName;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final String _tmpPrizeName;
                        if (_cursor.isNull(_cursorIndexOfPrizeName)) {
                            _tmpPrizeName = null;
                        } else {
                            _tmpPrizeName = _cursor.getString(_cursorIndexOfPrizeName);
                        }
                        final int _tmpPrizeScore;
                        _tmpPrizeScore = _cursor.getInt(_cursorIndexOfPrizeScore);
                        // The constructor takes the name, prize name and score, so the id is set
                        // afterwards from user_id.
                        _item = new Page(_tmpUserName,_tmpPrizeName,_tmpPrizeScore);
                        _item.id = _cursor.getInt(_cursorIndexOfUserId);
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

    @Override
    public LiveData<Page> getCurrentUnit() {
        // The key is fixed at 1 in the SQL, so no argument is bound and the count passed to
        // acquire is 0.
        final String _sql = "SELECT * FROM users where user_id=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<Page>() {
            @Override
            public Page call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
                    final int _cursorIndexOfPrizeName = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_name");
                    final int _cursorIndexOfPrizeScore = CursorUtil.getColumnIndexOrThrow(_cursor, "prize_score");
                    final Page _result;
                    // Only the first row is read. If no row has user_id 1, the LiveData emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpUserName;
                        if (_cursor.isNull(_cursorIndexOfUserName)) {
                            _tmpUserName = null;
                        } else {
                            _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                        }
                        final String _tmpPrizeName;
                        if (_cursor.isNull(_cursorIndexOfPrizeName)) {
                            _tmpPrizeName = null;
                        } else {
                            _tmpPrizeName = _cursor.getString(_cursorIndexOfPrizeName);
                        }
                        final int _tmpPrizeScore;
                        _tmpPrizeScore = _cursor.getInt(_cursorIndexOfPrizeScore);
                        _result = new Page(_tmpUserName,_tmpPrizeName,_tmpPrizeScore);
                        _result.id = _cursor.getInt(_cursorIndexOfUserId);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query goes back only once the callable is collected, because every
                // rerun of call() needs it.
                _statement.release();
            }
        });
    }
}
