package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.GoalProject;
import app.internal.q_2;
import app.internal.u_2;
import app.internal.w_2;
import app.internal.x_2;
import n1.c_2;
import n1.d_2;
import p1.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProjectGoalDaoImpl implements ProjectGoalDao {
    public final u_2 __db;

    public final q_2<GoalProject> __insertionAdapterOfGoalProject;

    public final x_2 __preparedStmtOfDeleteGoal;

    public ProjectGoalDaoImpl(u_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfGoalProject = new q_2<GoalProject>(__db) {
            @Override
            public String c() {
                return "INSERT OR IGNORE INTO `project_goals` (`goal_id`,`project_id`) VALUES (?,?)";
            }

            @Override
            public void e(g_2 stmt, GoalProject value) {
                stmt.W(1, value.goalId);
                stmt.W(2, value.projectId);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteGoal = new x_2(__db) {
            @Override
            public String c() {
                final String _query = "DELETE FROM project_goals where goal_id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertGoal(final GoalProject GoalProject) {
        __db.b();
        __db.a();
        __db.i();
        try {
            __insertionAdapterOfGoalProject.f(GoalProject);
            __db.o();
        } finally {
            __db.j();
        }
    }

    @Override
    public void deleteGoal(int goalId) {
        __db.b();
        final g_2 _stmt = __preparedStmtOfDeleteGoal.a();
        int _argIndex = 1;
        _stmt.W(_argIndex, goalId);
        __db.a();
        __db.i();
        try {
            _stmt.u();
            __db.o();
        } finally {
            __db.j();
            // frees the shared statement if this call held it
            if (_stmt == __preparedStmtOfDeleteGoal.c) {
                __preparedStmtOfDeleteGoal.a.set(false);
            }
        }
    }

    @Override
    public LiveData<List<GoalProject>> getAllGoals() {
        final String _sql = "SELECT * FROM project_goals";
        final w_2 _statement = w_2.d(_sql, 0);
        return __db.e.b(new String[]{"project_goals"}, false, new Callable<List<GoalProject>>() {
            @Override
            public List<GoalProject> call() throws Exception {
                final Cursor _cursor = d_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfGoalId = c_2.b(_cursor, "goal_id");
                    final int _cursorIndexOfProjectId = c_2.b(_cursor, "project_id");
                    final List<GoalProject> _result = new ArrayList<GoalProject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GoalProject _item;
                        final int _tmpGoalId;
                        _tmpGoalId = _cursor.getInt(_cursorIndexOfGoalId);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item = new GoalProject(_tmpGoalId,_tmpProjectId);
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
