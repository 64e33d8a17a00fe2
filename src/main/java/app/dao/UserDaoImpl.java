package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.Page;
import app.internal.p_2;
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

public final class UserDaoImpl implements UnitDao {
    public final u_2 __db;

    public final q_2<Page> __insertionAdapterOfPage;

    public final p_2<Page> __updateAdapterOfPage;

    public UserDaoImpl(u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfPage = new q_2<Page>(__db) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `Users` (`user_id`,`user_name`,`prize_name`,`prize_score`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void e(g_2 stmt, Page value) {
                stmt.W(1, value.userId);
                if (value.userName == null) {
                    stmt.z(2);
                } else {
                    stmt.q(2, value.userName);
                }
                if (value.prizeName == null) {
                    stmt.z(3);
                } else {
                    stmt.q(3, value.prizeName);
                }
                stmt.W(4, value.prizeScore);
            }
        };
        new AtomicBoolean(false);
        this.__updateAdapterOfPage = new p_2<Page>(__db) {
            @Override
            public String c() {
                return "UPDATE OR ABORT `Users` SET `user_id` = ?,`user_name` = ?,`prize_name` = ?,`prize_score` = ? WHERE `user_id` = ?";
            }

            @Override
            public void e(g_2 stmt, Page value) {
                stmt.W(1, value.userId);
                if (value.userName == null) {
                    stmt.z(2);
                } else {
                    stmt.q(2, value.userName);
                }
                if (value.prizeName == null) {
                    stmt.z(3);
                } else {
                    stmt.q(3, value.prizeName);
                }
                stmt.W(4, value.prizeScore);
                stmt.W(5, value.userId);
            }
        };
        new AtomicBoolean(false);
    }

    @Override
    public void insertUnit(final Page user) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __insertionAdapterOfPage.f(user);
            __db.o();
        } finally {
            __db.j();
        }
    }

    @Override
    public void updateUnit(final Page user) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __updateAdapterOfPage.f(user);
            __db.o();
        } finally {
            __db.j();
        }
    }

    @Override
    public LiveData<List<Page>> getAllUnits() {
        final String _sql = "SELECT * FROM users";
        final w_2 _statement = w_2.d(_sql, 0);
        return __db.e.b(new String[]{"users"}, false, new Callable<List<Page>>() {
            @Override
            public List<Page> call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = c_2.b(_cursor, "user_id");
                    final int _cursorIndexOfUserName = c_2.b(_cursor, "user_name");
                    final int _cursorIndexOfPrizeName = c_2.b(_cursor, "prize_name");
                    final int _cursorIndexOfPrizeScore = c_2.b(_cursor, "prize_score");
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
                        _item = new Page(_tmpUserName,_tmpPrizeName,_tmpPrizeScore);
                        _item.userId = _cursor.getInt(_cursorIndexOfUserId);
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
    public LiveData<Page> getCurrentUnit() {
        final String _sql = "SELECT * FROM users where user_id=1";
        final w_2 _statement = w_2.d(_sql, 0);
        return __db.e.b(new String[]{"users"}, false, new Callable<Page>() {
            @Override
            public Page call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfUserId = c_2.b(_cursor, "user_id");
                    final int _cursorIndexOfUserName = c_2.b(_cursor, "user_name");
                    final int _cursorIndexOfPrizeName = c_2.b(_cursor, "prize_name");
                    final int _cursorIndexOfPrizeScore = c_2.b(_cursor, "prize_score");
                    final Page _result;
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
                        _result.userId = _cursor.getInt(_cursorIndexOfUserId);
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
