/*
 * Records logged hours per project and date in the date_time table, deletes all records for a
 * project, and lists every record as LiveData. Each write binds one prepared statement and runs it
 * inside a transaction that commits only if the statement does not throw. Dates are stored as
 * timestamps through DateConverter and read back the same way. Hours are stored as a floating
 * value and the project as an integer id.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import converter.DateConverter;
import model.DateTime;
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

/**
 * The type Date time dao impl.
 */
public final class DateTimeDaoImpl implements DateTimeDao {
    /**
     * Database that the statements run against; its invalidation tracker drives the LiveData read.
     */
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<DateTime> __insertionAdapterOfDateTime;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByProjectId;

    public DateTimeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDateTime = new EntityInsertionAdapter<DateTime>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 is bound through nullif as NULL, so a record not yet saved is not
                // stored with key 0. Any other id is written as given.
                return "INSERT OR IGNORE INTO `date_time` (`date_time_id`,`date`,`project_hours`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, DateTime value) {
                stmt.bindLong(1, value.dateTimeId);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.date);
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, _tmp);
                }
                // The float hours widen to double for binding, and reading them back with getFloat
                // narrows them again, so 1.5 round-trips as 1.5.
                stmt.bindDouble(3, value.projectHours);
                // The project id is bound as a plain number; nothing here checks that the project
                // exists.
                stmt.bindLong(4, value.projectId);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByProjectId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches table names without regard to case, so Date_Time names the same
                // table that the insert writes to as date_time.
                final String _query = "DELETE FROM Date_Time where project_id=? ";
                return _query;
            }
        };
    }

    @Override
    public void insertDateTime(final DateTime dateTime) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDateTime.insert(dateTime);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByProjectId(int id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByProjectId.acquire();
        int _argIndex = 1;
        // After binding the project id, the delete removes every record for that project; removing
        // none is not an error.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // frees the shared statement if this call held it
            __preparedStmtOfDeleteByProjectId.release(_stmt);
        }
    }

    @Override
    public LiveData<List<DateTime>> getAllDateTimes() {
        final String _sql = "SELECT * FROM Date_Time";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData observes Date_Time, and each change reruns call() while it is active. The
        // one bound query is reused until finalize releases it.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Date_Time"}, false, new Callable<List<DateTime>>() {
            @Override
            public List<DateTime> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDateTimeId = CursorUtil.getColumnIndexOrThrow(_cursor, "date_time_id");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfProjectHours = CursorUtil.getColumnIndexOrThrow(_cursor, "project_hours");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
                    final List<DateTime> _result = new ArrayList<DateTime>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DateTime _item;
                        final Date _tmpDate;
                        final Long _tmp;
                        // A NULL date stays null here instead of being read as timestamp 0.
                        if (_cursor.isNull(_cursorIndexOfDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfDate);
                        }
                        _tmpDate = DateConverter.fromTimestamp(_tmp);
                        final float _tmpProjectHours;
                        _tmpProjectHours = _cursor.getFloat(_cursorIndexOfProjectHours);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item = new DateTime(_tmpDate,_tmpProjectHours,_tmpProjectId);
                        // The key is read as a long and set after construction, because the
                        // constructor does not take it.
                        _item.dateTimeId = _cursor.getLong(_cursorIndexOfDateTimeId);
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
