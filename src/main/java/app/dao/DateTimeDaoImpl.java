package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import converter.DateConverter;
import model.DateTime;
import app.internal.q_2;
import app.internal.u_2;
import app.internal.w_2;
import app.internal.x_2;
import n1.c_2;
import n1.d_2;
import p1.g_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The type Date time dao impl.
 */
public final class DateTimeDaoImpl implements DateTimeDao {
    public final u_2 __db;

    public final q_2<DateTime> __insertionAdapterOfDateTime;

    public final x_2 __preparedStmtOfDeleteByProjectId;

    public DateTimeDaoImpl(u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfDateTime = new q_2<DateTime>(__db) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `date_time` (`date_time_id`,`date`,`project_hours`,`project_id`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(g_2 stmt, DateTime value) {
                stmt.W(1, value.dateTimeId);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.date);
                if (_tmp == null) {
                    stmt.z(2);
                } else {
                    stmt.W(2, _tmp);
                }
                stmt.B(3, value.projectHours);
                stmt.W(4, value.projectId);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByProjectId = new x_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM Date_Time where project_id=? ";
                return _query;
            }
        };
    }

    @Override
    public void insertDateTime(final DateTime dateTime) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __insertionAdapterOfDateTime.f(dateTime);
            __db.o();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteByProjectId(int id) {
        __db.b();
        final g_2 _stmt = __preparedStmtOfDeleteByProjectId.a();
        int _argIndex = 1;
        _stmt.W(_argIndex, id);
        __db.a();
        __db.i();
        try {
            _stmt.u();
            __db.o();
        } finally {
            __db.j();
            // frees the shared statement if this call held it
            if (_stmt == __preparedStmtOfDeleteByProjectId.c) {
                __preparedStmtOfDeleteByProjectId.a.set(false);
            }
        }
    }

    @Override
    public LiveData<List<DateTime>> getAllDateTimes() {
        final String _sql = "SELECT * FROM Date_Time";
        final w_2 _statement = w_2.d(_sql, 0);
        return __db.e.b(new String[]{"Date_Time"}, false, new Callable<List<DateTime>>() {
            @Override
            public List<DateTime> call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfDateTimeId = c_2.b(_cursor, "date_time_id");
                    final int _cursorIndexOfDate = c_2.b(_cursor, "date");
                    final int _cursorIndexOfProjectHours = c_2.b(_cursor, "project_hours");
                    final int _cursorIndexOfProjectId = c_2.b(_cursor, "project_id");
                    final List<DateTime> _result = new ArrayList<DateTime>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final DateTime _item;
                        final Date _tmpDate;
                        final Long _tmp;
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
                _statement.m();
            }
        });
    }
}
