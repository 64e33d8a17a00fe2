package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import converter.DateConverter;
import model.Alarm;
import app.internal.p_2;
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

public final class AlarmDaoImpl implements AlarmDao {
    public final u_2 __db;

    public final q_2<Alarm> __insertionAdapterOfAlarm;

    public final p_2<Alarm> __updateAdapterOfAlarm;

    public final x_2 __preparedStmtOfDeleteAlarm;

    public AlarmDaoImpl(u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfAlarm = new q_2<Alarm>(__db) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `alarm` (`alarmId`,`date`,`duration`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void e(g_2 stmt, Alarm value) {
                stmt.W(1, value.alarmId);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.date);
                if (_tmp == null) {
                    stmt.z(2);
                } else {
                    stmt.W(2, _tmp);
                }
                if (value.duration == null) {
                    stmt.z(3);
                } else {
                    stmt.q(3, value.duration);
                }
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfAlarm = new p_2<Alarm>(__db) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `alarm` SET `alarmId` = ?,`date` = ?,`duration` = ? WHERE `alarmId` = ?";
            }

            @Override
            public void e(g_2 stmt, Alarm value) {
                stmt.W(1, value.alarmId);
                final Long _tmp;
                _tmp = DateConverter.toTimestamp(value.date);
                if (_tmp == null) {
                    stmt.z(2);
                } else {
                    stmt.W(2, _tmp);
                }
                if (value.duration == null) {
                    stmt.z(3);
                } else {
                    stmt.q(3, value.duration);
                }
                stmt.W(4, value.alarmId);
            }
        };
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteAlarm = new x_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM alarm where alarmId=?";
                return _query;
            }
        };
    }

    @Override
    public long insertAlarm(final Alarm alarm) {
        __db.b();
        __db.a();
        __db.i();
        try {
            long _result = __insertionAdapterOfAlarm.g(alarm);
            __db.o();
            return _result;
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateAlarm(final Alarm alarm) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __updateAdapterOfAlarm.f(alarm);
            __db.o();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteAlarm(int alarmId) {
        __db.b();
        final g_2 _stmt = __preparedStmtOfDeleteAlarm.a();
        int _argIndex = 1;
        _stmt.W(_argIndex, alarmId);
        __db.a();
        __db.i();
        try {
            _stmt.u();
            __db.o();
        } finally {
            __db.j();
            // frees the shared statement if this call held it
            if (_stmt == __preparedStmtOfDeleteAlarm.c) {
                __preparedStmtOfDeleteAlarm.a.set(false);
            }
        }
    }

    @Override
    public LiveData<List<Alarm>> getAllAlarms() {
        final String _sql = "SELECT * FROM alarm";
        final w_2 _statement = w_2.d(_sql, 0);
        return __db.e.b(new String[]{"alarm"}, false, new Callable<List<Alarm>>() {
            @Override
            public List<Alarm> call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAlarmId = c_2.b(_cursor, "alarmId");
                    final int _cursorIndexOfDate = c_2.b(_cursor, "date");
                    final int _cursorIndexOfDuration = c_2.b(_cursor, "duration");
                    final List<Alarm> _result = new ArrayList<Alarm>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Alarm _item;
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
                        _item = new Alarm(_tmpDate,_tmpDuration);
                        _item.alarmId = _cursor.getInt(_cursorIndexOfAlarmId);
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

    @Override
    public LiveData<Alarm> getAlarm(int alarmId) {
        final String _sql = "SELECT * FROM alarm where alarmId=? ";
        final w_2 _statement = w_2.d(_sql, 1);
        int _argIndex = 1;
        _statement.W(_argIndex, alarmId);
        return __db.e.b(new String[]{"alarm"}, false, new Callable<Alarm>() {
            @Override
            public Alarm call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAlarmId = c_2.b(_cursor, "alarmId");
                    final int _cursorIndexOfDate = c_2.b(_cursor, "date");
                    final int _cursorIndexOfDuration = c_2.b(_cursor, "duration");
                    final Alarm _result;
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
                        _result.alarmId = _cursor.getInt(_cursorIndexOfAlarmId);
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
                _statement.m();
            }
        });
    }
}
