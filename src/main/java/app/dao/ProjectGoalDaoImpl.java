/*
 * Maintains the project_goals link table, where each row pairs a goal id with a project id.
 * insertGoal adds one pair and deleteGoal removes every pair for a goal, each inside a transaction
 * that commits only if its statement does not throw. getAllGoals returns LiveData of all pairs,
 * which requeries whenever the table changes.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import model.GoalProject;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ProjectGoalDaoImpl implements ProjectGoalDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<GoalProject> __insertionAdapterOfGoalProject;

    public final SharedSQLiteStatement __preparedStmtOfDeleteGoal;

    public ProjectGoalDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGoalProject = new EntityInsertionAdapter<GoalProject>(__db) {
            @Override
            public String createQuery() {
                // Neither id goes through nullif, so 0 is stored as 0. OR IGNORE skips, without an
                // error, a pair that would break a constraint on the table, such as a repeated
                // pair where the pair is a key.
                return "INSERT OR IGNORE INTO `project_goals` (`goal_id`,`project_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, GoalProject value) {
                // Parameter order follows the column list: the goal id first, then the project id.
                stmt.bindLong(1, value.goalId);
                stmt.bindLong(2, value.projectId);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteGoal = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The match is on goal_id only, so a goal linked to three projects loses all three
                // rows in one call.
                final String _query = "DELETE FROM project_goals where goal_id=?";
                return _query;
            }
        };
    }

    @Override
    public void insertGoal(final GoalProject GoalProject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfGoalProject.insert(GoalProject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteGoal(int goalId) {
        __db.assertNotSuspendingTransaction();
        // Acquires the shared compiled DELETE; the finally block returns it even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteGoal.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, goalId);
        // If executeUpdateDelete throws, the transaction ends without being marked successful and
        // the delete is rolled back.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // frees the shared statement if this call held it
            __preparedStmtOfDeleteGoal.release(_stmt);
        }
    }

    @Override
    public LiveData<List<GoalProject>> getAllGoals() {
        final String _sql = "SELECT * FROM project_goals";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query reruns on each change to project_goals while the LiveData is observed. One
        // bound query is reused and is freed in finalize.
        return __db.getInvalidationTracker().createLiveData(new String[]{"project_goals"}, false, new Callable<List<GoalProject>>() {
            @Override
            public List<GoalProject> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_id");
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
                    final List<GoalProject> _result = new ArrayList<GoalProject>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GoalProject _item;
                        final int _tmpGoalId;
                        _tmpGoalId = _cursor.getInt(_cursorIndexOfGoalId);
                        final int _tmpProjectId;
                        _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
                        // Each row maps to one pair. The query has no ORDER BY, so the list
                        // follows whatever order SQLite returns.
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
                _statement.release();
            }
        });
    }
}
