/*
 * Stores and reads alarm rows through Room. Each write method opens a database transaction, runs
 * one prepared INSERT, UPDATE or DELETE, and commits only if that statement did not throw. The two
 * read methods return LiveData that reruns its SELECT whenever the alarm table changes. The date
 * column travels as a timestamp through DateConverter in both directions, and the duration is a
 * nullable string. The database handle and the three statement holders are built once in the
 * constructor and shared by every call on this instance.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import converter.DateConverter;
import model.Alarm;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AlarmDaoImpl implements AlarmDao {
    /**
     * Database that every statement and transaction runs against; it also supplies the
     * invalidation tracker that drives the LiveData reads.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Alarm> __insertionAdapterOfAlarm;

    public final EntityDeletionOrUpdateAdapter<Alarm> __updateAdapterOfAlarm;

    public final SharedSQLiteStatement __preparedStmtOfDeleteAlarm;

    public AlarmDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlarm = new EntityInsertionAdapter<Alarm>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) binds an id of 0 as SQL NULL, so an alarm whose id is still 0 is
                // not written with key 0, while an id of 5 is stored as 5. OR IGNORE skips,
                // without an error, a row that would break a constraint.
                return "INSERT OR IGNORE INTO `alarm` (`alarmId`,`date`,`duration`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Alarm value) {
                // Parameter positions must follow the column list in the query: 1 is the id, 2 the
                // date and 3 the duration.
                stmt.bindLong(1, value.id);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.date);
                // A date that the converter maps to null is bound as NULL, because bindLong cannot
                // take a null Long.
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.duration == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.duration);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAlarm = new EntityDeletionOrUpdateAdapter<Alarm>(__db) {
            @Override
            public String createQuery() {
                // The id is bound twice: position 1 rewrites alarmId with the same value and
                // position 4 selects the row, so an alarm whose id matches no row changes nothing.
                // OR ABORT makes a constraint failure throw, and updateAlarm then ends its
                // transaction without committing.
                return "UPDATE OR ABORT `alarm` SET `alarmId` = ?,`date` = ?,`duration` = ? WHERE `alarmId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Alarm value) {
                stmt.bindLong(1, value.id);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.date);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                if (value.duration == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.duration);
                }
                // This binds the WHERE key and must be the same id as position 1, or the row's key
                // would be changed.
                stmt.bindLong(4, value.id);
            }
        };
        new AtomicBoolean(false);
        // One compiled DELETE is reused across calls: acquire hands it out and release returns it.
        this.__preparedStmtOfDeleteAlarm = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM alarm where alarmId=?";
                return _query;
            }
        };
    }

    @Override
    public long insertAlarm(final Alarm alarm) {
        // This Room check throws if the blocking call is made inside a suspending transaction,
        // before any work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the new row id. With INSERT OR IGNORE, an insert that is skipped yields -1
            // instead of an id.
            long _result = __insertionAdapterOfAlarm.insertAndReturnId(alarm);
            // Success is marked before the return so that endTransaction commits. If
            // insertAndReturnId throws, this line is skipped and endTransaction rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateAlarm(final Alarm alarm) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the alarm and runs the UPDATE. The count of changed rows it reports is
            // dropped here, so callers cannot tell a match from a miss.
            __updateAdapterOfAlarm.handle(alarm);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAlarm(int alarmId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlarm.acquire();
        int _argIndex = 1;
        // The id is bound before the transaction opens; the statement only runs inside the
        // transaction.
        _stmt.bindLong(_argIndex, alarmId);
        __db.beginTransaction();
        try {
            // Deletes every row whose alarmId equals the argument; finding no matching row is not
            // an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // frees the shared statement if this call held it
            __preparedStmtOfDeleteAlarm.release(_stmt);
        }
    }

    @Override
    public LiveData<List<Alarm>> getAllAlarms() {
        final String _sql = "SELECT * FROM alarm";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData watches the alarm table. Each change reruns call() while the LiveData is
        // observed, and the same query object is reused for every rerun.
        return __db.getInvalidationTracker().createLiveData(new String[]{"alarm"}, false, new Callable<List<Alarm>>() {
            @Override
            public List<Alarm> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // not null.
                    final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Alarm _item;
                        final Date _tmpDate;
                        final Long _tmp;
                        // The isNull check keeps a NULL date apart from a stored 0, so a NULL
                        // reaches the converter as null rather than as a number.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = DateConverter.fromTimestamp(_tmp);
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        // The constructor takes only the date and duration, so the key is set
                        // afterwards from the alarmId column.
                        _item = new Alarm(_tmpDate,_tmpDuration);
                        _item.id = _cursor.getInt(_cursorIndexOfAlarmId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The pooled query is held for as long as the callable lives, so it is returned
                // only when the callable is finalized, not after each run.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Alarm> getAlarm(int alarmId) {
        final String _sql = "SELECT * FROM alarm where alarmId=? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The id is bound once here and serves every rerun of the query.
        _statement.bindLong(_argIndex, alarmId);
        return __db.getInvalidationTracker().createLiveData(new String[]{"alarm"}, false, new Callable<Alarm>() {
            @Override
            public Alarm call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAlarmId = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final Alarm _result;
                    // Only the first row is read. If no alarm has this id, the LiveData emits
                    // null.
                    if (_cursor.moveToFirst()) {
                        final Date _tmpDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = DateConverter.fromTimestamp(_tmp);
                        final String _tmpDuration;
                        if (_cursor.isNull(_cursorIndexOfDuration)) {
                            _tmpDuration = null;
                        } else {
                            _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
                        }
                        _result = new Alarm(_tmpDate,_tmpDuration);
                        _result.id = _cursor.getInt(_cursorIndexOfAlarmId);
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
                _statement.release();
            }
        });
    }
}
