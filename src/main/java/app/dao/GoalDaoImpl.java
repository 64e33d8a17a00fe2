/*
 * Stores, updates and reports on rows of the goal table through Room, and joins goal with
 * PROJECT_GOALS, Date_Time and project to total the time logged against each goal. Writes go
 * through three entity adapters and one shared increment statement. Each runs inside a database
 * transaction that is marked successful only after the statement returns, so a thrown error rolls
 * the write back. Every read except countGoalsForProject binds its arguments into a pooled
 * RoomSQLiteQuery and returns LiveData. That LiveData re-runs the query whenever one of its listed
 * tables changes, and the query goes back to the pool when the Callable is finalized.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converter.DateConverter;
import model.Goal;
import model.Project;
import model.DailyProgress;
import model.ProjectHours;
import model.ProjectSummary;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Rows are split by two flags that every goal-list query filters on: has_project_parent and
 * isArchive, each stored as 0 or 1. All statements are bound to the RoomDatabase given to the
 * constructor, so an instance is only usable with that database.
 */
public final class GoalDaoImpl implements ProjectDao {

    /**
     * Every query, transaction and LiveData goes through this database, and its invalidation
     * tracker decides when the LiveData results recompute.
     */
    public final RoomDatabase db;
    /**
     * Used only by insertProject. Its SQL ignores a conflicting row instead of throwing, so a
     * duplicate insert leaves the stored row unchanged.
     */
    public final EntityInsertionAdapter<Goal> insertionAdapter;
    /**
     * Used only by deleteProject. It binds only the goal's id, so the other fields of the Goal
     * passed in play no part in which row goes.
     */
    public final EntityDeletionOrUpdateAdapter<Goal> deletionAdapter;
    /**
     * Used only by updateProject. It rewrites all ten stored columns of the row whose goal_id
     * equals the Goal's id, so every field of that Goal must already hold the value wanted in the
     * database.
     */
    public final EntityDeletionOrUpdateAdapter<Goal> updateAdapter;
    /**
     * Increments hours_done for one goal. It is reused across calls and must be paired
     * acquire/release, as updateProjectHours does.
     */
    public final SharedSQLiteStatement updateHoursStatement;
    /**
     * Only builds the statement objects. Each SQL string is compiled when its statement is first
     * acquired, so a mistake in one of them shows up on first use, not here.
     */
    public GoalDaoImpl(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EntityInsertionAdapter<Goal>(db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a bound id of 0 into NULL, so a Goal whose id was never set
                // does not write key 0 and the table supplies the key instead. OR IGNORE makes a
                // conflicting insert a silent no-op rather than an exception.
                return "INSERT OR IGNORE INTO `goal` (`goal_id`,`goal_name`,`goal_score`,`startDate`,`endDate`,`goal_hours`,`goal_description`,`has_project_parent`,`hours_done`,`isArchive`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Goal value) {
                // The bind positions 1 to 10 must follow the column order in the INSERT text
                // above. Adding a column means adding it to the query, this bind and the update
                // bind together, or values land in the wrong columns.
                statement.bindLong(1, value.id);
                final String tmpName = value.name;
                if (tmpName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmpName);
                }
                statement.bindLong(3, value.score);
                // Dates go through DateConverter to a Long. When that yields null the column gets
                // NULL, which later makes every "between startDate and endDate" test on this goal
                // fail, so it drops out of the time-based reports.
                final Long tmp = DateConverter.toTimestamp(value.startDate);
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, tmp);
                }
                final Long tmp_1 = DateConverter.toTimestamp(value.endDate);
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, tmp_1);
                }
                // The float is widened to double before binding. For example, 0.1f is stored as
                // 0.10000000149011612, so equality tests on stored hours should allow for that.
                statement.bindDouble(6, value.hours);
                final String tmpDescription = value.description;
                if (tmpDescription == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmpDescription);
                }
                // Booleans are stored as 1 or 0. The read side treats any nonzero value as true,
                // so these two stay in step.
                final int tmp_2 = value.hasProjectParent ? 1 : 0;
                statement.bindLong(8, tmp_2);
                statement.bindDouble(9, value.hoursDone);
                final int tmp_3 = value.isArchive ? 1 : 0;
                statement.bindLong(10, tmp_3);
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Goal>(db) {
            @Override
            public String createQuery() {
                // A Goal whose id matches no row deletes nothing and raises no error.
                return "DELETE FROM `goal` WHERE `goal_id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Goal value) {
                statement.bindLong(1, value.id);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Goal>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw. The surrounding transaction in
                // updateProject then ends without being marked successful, so nothing from the
                // call is kept. goal_id is set to the same id it is matched on, so the key itself
                // never changes here.
                return "UPDATE OR ABORT `goal` SET `goal_id` = ?,`goal_name` = ?,`goal_score` = ?,`startDate` = ?,`endDate` = ?,`goal_hours` = ?,`goal_description` = ?,`has_project_parent` = ?,`hours_done` = ?,`isArchive` = ? WHERE `goal_id` = ?";
            }
            @Override
            public void bind(SupportSQLiteStatement statement, Goal value) {
                statement.bindLong(1, value.id);
                final String tmpName = value.name;
                if (tmpName == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, tmpName);
                }
                statement.bindLong(3, value.score);
                final Long tmp = DateConverter.toTimestamp(value.startDate);
                if (tmp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, tmp);
                }
                final Long tmp_1 = DateConverter.toTimestamp(value.endDate);
                if (tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, tmp_1);
                }
                statement.bindDouble(6, value.hours);
                final String tmpDescription = value.description;
                if (tmpDescription == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, tmpDescription);
                }
                final int tmp_2 = value.hasProjectParent ? 1 : 0;
                statement.bindLong(8, tmp_2);
                statement.bindDouble(9, value.hoursDone);
                final int tmp_3 = value.isArchive ? 1 : 0;
                statement.bindLong(10, tmp_3);
                // The eleventh argument feeds the WHERE clause. It is the same id as argument 1,
                // which keeps the row matched and its key unchanged.
                statement.bindLong(11, value.id);
            }
        };
        new AtomicBoolean(false);
        // This statement takes two arguments, bound by updateProjectHours: the amount to add
        // first, then the goal id.
        this.updateHoursStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // The addition happens inside SQLite, so the new value is built from the stored
                // one at execution time, not from a value read earlier. For example, hours_done
                // 1.5 plus a bound 0.25 stores 1.75.
                final String _query = "update goal set hours_done=hours_done+? where goal_id=?";
                return _query;
            }
        };
    }

    /**
     * Emits the stored hours_done of one goal, not an average of anything. It emits null when no
     * row has that goal_id or when the column is NULL.
     */
    @Override
    public LiveData<Float> getAverageHoursForProject(final int goal_id) {
        final String _sql = "SELECT hours_done FROM goal  where goal_id=? ";
        // The second argument of acquire is the placeholder count and must match the number of ?
        // in the SQL, here 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        // The LiveData recomputes on Room's query executor while it has an active observer and the
        // goal table is written. A query that reads other tables must list them all here or it
        // will not refresh when they change.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                // Each run opens a fresh cursor on the same bound statement. The statement is
                // therefore kept for the LiveData's whole life instead of being released after the
                // first read.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Float _result;
                    // No matching row and a NULL value both give null, so observers must handle
                    // null as well as a number.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getFloat(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // The pooled query is given back only when this Callable is finalized, because the
            // LiveData may call call() again at any time before that.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every goal with has_project_parent=0 and isArchive=0, ordered as SQLite returns them,
     * since the query has no ORDER BY.
     */
    @Override
    public LiveData<List<Goal>> getAllProjects() {
        final String _sql = "SELECT * FROM goal  where has_project_parent=0 and isArchive=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<List<Goal>>() {
            @Override
            public List<Goal> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Columns are looked up by name because the query selects *. A renamed or
                    // missing column makes getColumnIndexOrThrow throw on the first run, rather
                    // than silently reading a wrong field.
                    final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_name");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_score");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_hours");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_description");
                    final int _cursorIndexOfHasProjectParent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_project_parent");
                    final int _cursorIndexOfHoursDone = CursorUtil.getColumnIndexOrThrow(_cursor, "hours_done");
                    final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
                    // getCount() only sizes the list up front. The loop below still reads until
                    // moveToNext() returns false.
                    final List<Goal> _result = new ArrayList<Goal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        final Date _tmpStartDate;
                        final Long _tmp;
                        // A NULL timestamp passes null into DateConverter.fromTimestamp instead of
                        // a 0. The resulting Date depends on that converter.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = DateConverter.fromTimestamp(_tmp);
                        final Date _tmpEndDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = DateConverter.fromTimestamp(_tmp_1);
                        final float _tmpHours;
                        // Unlike the text and date columns, the numeric columns are read without
                        // an isNull check, so a NULL there is not kept as null in the Goal.
                        _tmpHours = _cursor.getFloat(_cursorIndexOfHours);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpHasProjectParent;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasProjectParent);
                        // Any nonzero stored value reads as true, matching the 1 and 0 that the
                        // adapters write.
                        _tmpHasProjectParent = _tmp_2 != 0;
                        final float _tmpHoursDone;
                        _tmpHoursDone = _cursor.getFloat(_cursorIndexOfHoursDone);
                        final boolean _tmpIsArchive;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsArchive);
                        _tmpIsArchive = _tmp_3 != 0;
                        final Goal _item;
                        // The constructor takes no id, so the key is copied in after construction.
                        // Without this line every Goal read here would keep its default id, and
                        // later updates or deletes by id would miss the row.
                        _item = new Goal(_tmpName,_tmpScore,_tmpStartDate,_tmpEndDate,_tmpHours,_tmpDescription,_tmpHasProjectParent,_tmpHoursDone,_tmpIsArchive);
                        final int _tmpGoalId;
                        _tmpGoalId = _cursor.getInt(_cursorIndexOfGoalId);
                        _item.id = _tmpGoalId;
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

    /**
     * Emits archived goals with has_project_parent=0. The row mapping below is the same
     * field-by-field copy as in getAllProjects.
     */
    @Override
    public LiveData<List<Goal>> getArchivedGoals() {
        final String _sql = "SELECT * FROM goal where isArchive=1 and has_project_parent=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<List<Goal>>() {
            @Override
            public List<Goal> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_name");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_score");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_hours");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_description");
                    final int _cursorIndexOfHasProjectParent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_project_parent");
                    final int _cursorIndexOfHoursDone = CursorUtil.getColumnIndexOrThrow(_cursor, "hours_done");
                    final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
                    final List<Goal> _result = new ArrayList<Goal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        final Date _tmpStartDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = DateConverter.fromTimestamp(_tmp);
                        final Date _tmpEndDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = DateConverter.fromTimestamp(_tmp_1);
                        final float _tmpHours;
                        _tmpHours = _cursor.getFloat(_cursorIndexOfHours);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpHasProjectParent;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasProjectParent);
                        _tmpHasProjectParent = _tmp_2 != 0;
                        final float _tmpHoursDone;
                        _tmpHoursDone = _cursor.getFloat(_cursorIndexOfHoursDone);
                        final boolean _tmpIsArchive;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsArchive);
                        _tmpIsArchive = _tmp_3 != 0;
                        final Goal _item;
                        _item = new Goal(_tmpName,_tmpScore,_tmpStartDate,_tmpEndDate,_tmpHours,_tmpDescription,_tmpHasProjectParent,_tmpHoursDone,_tmpIsArchive);
                        final int _tmpGoalId;
                        _tmpGoalId = _cursor.getInt(_cursorIndexOfGoalId);
                        _item.id = _tmpGoalId;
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

    /**
     * Runs the update inside a transaction. If the adapter throws, setTransactionSuccessful is
     * skipped and endTransaction rolls the change back.
     */
    @Override
    public void updateProject(Goal goal) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // The affected-row count from handle is discarded, so a Goal whose id is not stored
            // updates nothing and the caller gets no signal.
            this.updateAdapter.handle(goal);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns the row id that the insertion adapter reports for this insert. Callers that need the
     * new key must take it from this value, because the Goal passed in is not given its id here.
     */
    @Override
    public long insertProject(Goal pr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            // With OR IGNORE, a conflicting insert writes nothing. Callers should not assume the
            // returned id refers to a newly created row.
            final long _result = this.insertionAdapter.insertAndReturnId(pr);
            this.db.setTransactionSuccessful();
            return _result;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Emits one entry per project name linked to the goal, with the hours logged between the two
     * given dates multiplied by 60. Only projects that have at least one Date_Time row in that
     * range appear.
     */
    @Override
    public LiveData<List<ProjectHours>> getProjectHoursBetween(final int goal_id,final Date startDate,final Date endDate) {
        // Grouping is by project_name, so two linked projects with the same name merge into one
        // entry. For example, rows of 1.5 and 0.75 hours in range give time (1.5 + 0.75) * 60 =
        // 135.
        final String _sql = "SELECT p.project_name as object_name,(sum(dt.project_hours)*60) as time , dt.date FROM goal g, PROJECT_GOALS pg,Date_Time dt ,project p where pg.goal_id=? and p.project_id=pg.project_id and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between ? and ? group by p.project_name ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        _argIndex = 2;
        // A null date binds NULL, and "between NULL and x" is never true in SQL, so either date
        // being null makes the list empty.
        final Long _tmp = DateConverter.toTimestamp(startDate);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        final Long _tmp_1 = DateConverter.toTimestamp(endDate);
        if (_tmp_1 == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, _tmp_1);
        }
        // The project table is listed because its names feed the result, so renaming a project
        // refreshes this LiveData too.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time","project"}, false, new  Callable<List<ProjectHours>>() {
            @Override
            public List<ProjectHours> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<ProjectHours> _result = new ArrayList<ProjectHours>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpObject_name;
                        if (_cursor.isNull(0)) {
                            _tmpObject_name = null;
                        } else {
                            _tmpObject_name = _cursor.getString(0);
                        }
                        final float _tmpTime;
                        // Only the name and the summed time are mapped into ProjectHours.
                        _tmpTime = _cursor.getFloat(1);
                        final ProjectHours _item;
                        _item = new ProjectHours(_tmpObject_name,_tmpTime);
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

    /**
     * Emits archived rows with has_project_parent=1, mapped the same way as in getAllProjects.
     */
    @Override
    public LiveData<List<Goal>> getArchivedTasks() {
        final String _sql = "SELECT * FROM goal where isArchive=1 and has_project_parent=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<List<Goal>>() {
            @Override
            public List<Goal> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_name");
                    final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_score");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_hours");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_description");
                    final int _cursorIndexOfHasProjectParent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_project_parent");
                    final int _cursorIndexOfHoursDone = CursorUtil.getColumnIndexOrThrow(_cursor, "hours_done");
                    final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
                    final List<Goal> _result = new ArrayList<Goal>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final int _tmpScore;
                        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                        final Date _tmpStartDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        _tmpStartDate = DateConverter.fromTimestamp(_tmp);
                        final Date _tmpEndDate;
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfEndDate);
                        }
                        _tmpEndDate = DateConverter.fromTimestamp(_tmp_1);
                        final float _tmpHours;
                        _tmpHours = _cursor.getFloat(_cursorIndexOfHours);
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final boolean _tmpHasProjectParent;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfHasProjectParent);
                        _tmpHasProjectParent = _tmp_2 != 0;
                        final float _tmpHoursDone;
                        _tmpHoursDone = _cursor.getFloat(_cursorIndexOfHoursDone);
                        final boolean _tmpIsArchive;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfIsArchive);
                        _tmpIsArchive = _tmp_3 != 0;
                        final Goal _item;
                        _item = new Goal(_tmpName,_tmpScore,_tmpStartDate,_tmpEndDate,_tmpHours,_tmpDescription,_tmpHasProjectParent,_tmpHoursDone,_tmpIsArchive);
                        final int _tmpGoalId;
                        _tmpGoalId = _cursor.getInt(_cursorIndexOfGoalId);
                        _item.id = _tmpGoalId;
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

    /**
     * Emits one entry per goal with has_project_parent=0. Each entry carries the goal name, the
     * hours logged in its own date range times 60, and its goal_hours.
     */
    @Override
    public LiveData<List<ProjectSummary>> getProjectSummaries() {
        // The inner joins drop any goal that has no linked project or no Date_Time row inside its
        // startDate to endDate range. Such a goal is absent from the list rather than shown with
        // 0.
        final String _sql = "SELECT g.goal_name as object_name,(sum(dt.project_hours)*60) as time,g.goal_hours as dateSub FROM goal g, PROJECT_GOALS pg,Date_Time dt where  g.has_project_parent=0 and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate group by g.goal_id ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<List<ProjectSummary>>() {
            @Override
            public List<ProjectSummary> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<ProjectSummary> _result = new ArrayList<ProjectSummary>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpObject_name;
                        if (_cursor.isNull(0)) {
                            _tmpObject_name = null;
                        } else {
                            _tmpObject_name = _cursor.getString(0);
                        }
                        final float _tmpTime;
                        _tmpTime = _cursor.getFloat(1);
                        final long _tmpDateSub;
                        // goal_hours is read with getLong, so a fractional target loses its
                        // fraction in dateSub. For example, 7.5 becomes 7.
                        _tmpDateSub = _cursor.getLong(2);
                        final ProjectSummary _item;
                        _item = new ProjectSummary(_tmpObject_name,_tmpTime,_tmpDateSub);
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

    /**
     * Emits the hours logged for one goal's linked projects within that goal's own dates. The
     * query does not filter on has_project_parent, so it works for any goal row.
     */
    @Override
    public LiveData<Float> getGoalTotal(final int goal_id) {
        // sum() over no rows is NULL, so a goal with no links or no in-range time emits null, not
        // 0.
        final String _sql = "SELECT sum(dt.project_hours) FROM goal g, PROJECT_GOALS pg,Date_Time dt where pg.goal_id=? and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Float _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getFloat(0);
                        }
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

    /**
     * Emits every project not linked to the given goal, with no isArchive filter. The goal table
     * is not read, so an id that matches no goal yields all projects.
     */
    @Override
    public LiveData<List<Project>> getUnlinkedProjects(final int goal_id) {
        // The inner SELECT collects the project ids linked to the goal, and NOT IN keeps the rest.
        // For example, with projects 1, 2 and 3 and only 2 linked, the result is 1 and 3.
        final String _sql = "SELECT p.* FROM project p where  p.project_id not in (SELECT p.project_id FROM PROJECT_GOALS pg,project p where pg.goal_id=? and p.project_id=pg.project_id)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        // Refreshes on changes to project or PROJECT_GOALS, the only tables the query reads.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"project","PROJECT_GOALS"}, false, new Callable<List<Project>>() {
            @Override
            public List<Project> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "project_tag_id");
                    // Tag and unit columns map to Integer, so NULL stays null here, unlike
                    // isArchive, which becomes false for 0.
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
                    final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Date _tmpCreateDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
                        }
                        _tmpCreateDate = DateConverter.fromTimestamp(_tmp);
                        final boolean _tmpIsArchive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchive);
                        _tmpIsArchive = _tmp_1 != 0;
                        final Integer _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getInt(_cursorIndexOfTag);
                        }
                        final Integer _tmpUnitId;
                        if (_cursor.isNull(_cursorIndexOfUnitId)) {
                            _tmpUnitId = null;
                        } else {
                            _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
                        }
                        final Project _item;
                        _item = new Project(_tmpName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpTag,_tmpUnitId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfProjectId);
                        // As with Goal, the id is copied in after construction because the
                        // constructor does not take it.
                        _item.id = _tmpId;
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

    /**
     * Runs once on the calling thread and blocks until the cursor is read. Its result is only
     * produced when the goal is archived, has has_project_parent=1 and has at least one linked
     * project.
     */
    @Override
    public int countGoalsForProject(final int goal_id) {
        final String _sql = "SELECT p.project_id FROM PROJECT_GOALS pg,project p,goal g where g.goal_id=? and p.project_id=pg.project_id and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.isArchive=1 and g.has_project_parent=1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        // Unlike the LiveData reads, this runs on the caller's thread, so the caller chooses the
        // thread.
        this.db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _result;
            // Returns the project_id in the first result row, or 0 when no row matches. With
            // several linked projects, which id comes first is up to SQLite, because there is no
            // ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released right away because no LiveData keeps it for later runs.
            _statement.release();
        }
    }

    /**
     * Emits, per goal with has_project_parent=0, its name, the raw summed hours (not multiplied by
     * 60) and endDate minus startDate in stored units.
     */
    @Override
    public LiveData<List<ProjectSummary>> getSummaryRows() {
        // HAVING keeps a group only when its expression is true, so a goal whose endDate equals
        // startDate (difference 0) is left out. For example, a goal with start and end both 5000
        // yields 0 and drops.
        final String _sql = "SELECT g.goal_name as object_name,sum(dt.project_hours) as time,(g.endDate-g.startDate) as dateSub FROM goal g, PROJECT_GOALS pg,Date_Time dt where  g.has_project_parent=0 and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate group by g.goal_id having min(g.endDate-g.startDate) ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<List<ProjectSummary>>() {
            @Override
            public List<ProjectSummary> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<ProjectSummary> _result = new ArrayList<ProjectSummary>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpObject_name;
                        if (_cursor.isNull(0)) {
                            _tmpObject_name = null;
                        } else {
                            _tmpObject_name = _cursor.getString(0);
                        }
                        final float _tmpTime;
                        _tmpTime = _cursor.getFloat(1);
                        final long _tmpDateSub;
                        _tmpDateSub = _cursor.getLong(2);
                        final ProjectSummary _item;
                        _item = new ProjectSummary(_tmpObject_name,_tmpTime,_tmpDateSub);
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

    /**
     * Emits the total hours logged in range across all goals with has_project_parent=0, or null
     * when there are none.
     */
    @Override
    public LiveData<Float> getTotalHours() {
        // The sum runs over PROJECT_GOALS links, so a project linked to two such goals counts once
        // per goal. For example, a 2-hour row inside both goals' dates adds 4.
        final String _sql = "SELECT sum(dt.project_hours) FROM goal g, PROJECT_GOALS pg,Date_Time dt where  g.has_project_parent=0 and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Float _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getFloat(0);
                        }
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

    /**
     * Emits one Date per day on which the goal's linked projects logged time inside the goal's
     * range.
     */
    @Override
    public LiveData<List<Date>> getDatesForProject(final int goal_id) {
        // dt.date is divided by 1000 because 'unixepoch' expects seconds, so the stored value is
        // treated as milliseconds and days are UTC calendar days. The selected dt.date is one
        // row's timestamp from that day, not midnight.
        final String _sql = "SELECT dt.date FROM goal g, PROJECT_GOALS pg,Date_Time dt where pg.goal_id=? and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate group by date(dt.date/1000, 'unixepoch') ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<List<Date>>() {
            @Override
            public List<Date> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Date _item;
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _item = DateConverter.fromTimestamp(_tmp);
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

    /**
     * Emits the sum of goal_hours over every goal with has_project_parent=0, archived ones
     * included. It is a total, not an average, and is null when there are no such goals.
     */
    @Override
    public LiveData<Float> getAverageHours() {
        final String _sql = "SELECT sum(goal_hours) FROM goal where  has_project_parent=0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<Float>() {
            @Override
            public Float call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Float _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getFloat(0);
                        }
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

    /**
     * Emits the number of goals with has_project_parent=0 that are not archived.
     */
    @Override
    public LiveData<Integer> getAllGoalCount() {
        // count() returns 0 on no rows, so an empty table emits 0 here.
        final String _sql = "SELECT count(goal_id) FROM goal where isArchive=0 and has_project_parent=0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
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

    /**
     * Deletes inside a transaction keyed by the Goal's id, and a missing id is a silent no-op.
     */
    @Override
    public void deleteProject(Goal pr) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapter.handle(pr);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Emits the number of goals with has_project_parent=0. isArchive and logged time are not
     * filtered, so every such goal counts.
     */
    @Override
    public LiveData<Integer> getCompletedProjectCount() {
        final String _sql = "SELECT count(goal_id) FROM goal where  has_project_parent=0 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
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

    @Override
    public LiveData<Integer> getTasksDoneCount() {
        // A goal is done when the hours logged inside its dates, in minutes, reach goal_hours, as
        // the challenge list shows it.
        final String _sql = "SELECT count(g.goal_id) FROM goal g where g.has_project_parent=? and (SELECT sum(dt.project_hours) FROM PROJECT_GOALS pg,Date_Time dt where pg.goal_id=g.goal_id and pg.project_id=dt.project_id and dt.date between g.startDate and g.endDate)*?>=g.goal_hours";
        // Argument 1 is 0 for has_project_parent and argument 2 is 60 for the multiplier. The
        // acquire count of 2 must stay equal to the number of ? in the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // A goal with no in-range time gets a NULL subquery sum, and NULL * 60 >= goal_hours is
        // never true, so it is not counted even with a target of 0. For example, 2.5 hours gives
        // 150, which meets a goal_hours of 120.
        _statement.bindLong(1, 0);
        _statement.bindLong(2, 60);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final Integer _result;
                    // Both checks are needed: moveToFirst handles an empty cursor, and isNull
                    // handles a NULL value. Either case emits null.
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getInt(0);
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

    /**
     * Emits the name of one goal with has_project_parent=0, or null when no such goal has time
     * logged inside its dates.
     */
    @Override
    public LiveData<String> getBestChallenge() {
        // The goal with the highest share of its target logged inside its dates. A goal with no
        // time logged is left out, and one with a target of 0 sorts last.
        final String _sql = "SELECT g.goal_name FROM goal g, PROJECT_GOALS pg,Date_Time dt where g.has_project_parent=? and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate group by g.goal_id order by sum(dt.project_hours)/g.goal_hours desc limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Example: a goal with 3 of 10 hours scores 0.3 and one with 2 of 4 scores 0.5, so the
        // second wins. Equal scores are not broken by any further key, so the pick between them is
        // up to SQLite.
        _statement.bindLong(1, 0);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<String>() {
            @Override
            public String call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final String _result;
                    if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                        _result = _cursor.getString(0);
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

    /**
     * Emits, per UTC day, the hours the goal's linked projects logged inside the goal's range,
     * each paired with a timestamp from that day.
     */
    @Override
    public LiveData<List<DailyProgress>> getProjectStats(final int goal_id) {
        // The day grouping works the same way as in getDatesForProject: milliseconds are divided
        // by 1000 into the seconds that 'unixepoch' expects.
        final String _sql = "SELECT sum(dt.project_hours) as time , dt.date FROM goal g, PROJECT_GOALS pg,Date_Time dt where pg.goal_id=? and pg.project_id=dt.project_id and g.goal_id=pg.goal_id and dt.date between g.startDate and g.endDate group by date(dt.date/1000, 'unixepoch') ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        return this.db.getInvalidationTracker().createLiveData(new String[]{"goal","PROJECT_GOALS","Date_Time"}, false, new Callable<List<DailyProgress>>() {
            @Override
            public List<DailyProgress> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final List<DailyProgress> _result = new ArrayList<DailyProgress>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final float _tmpHours;
                        // The daily sum is read as a float from column 0 with no null check. Each
                        // group has at least one row, so the sum comes from logged values.
                        _tmpHours = _cursor.getFloat(0);
                        final Date _tmpDay;
                        final Long _tmp;
                        // The date column holds one row's timestamp from that day, so two entries
                        // for the same day never occur, but the time of day varies.
                        if (_cursor.isNull(1)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(1);
                        }
                        _tmpDay = DateConverter.fromTimestamp(_tmp);
                        final DailyProgress _item;
                        _item = new DailyProgress(_tmpHours,_tmpDay);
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

    /**
     * Adds hours to the goal's stored hours_done rather than overwriting it. A negative value
     * subtracts, so calling twice with 0.5 raises the total by 1.0.
     */
    @Override
    public void updateProjectHours(final int goalId, final float hours) {
        this.db.assertNotSuspendingTransaction();
        // The shared statement is acquired and bound before the transaction opens, and released in
        // finally even if the update throws. Without that release the next caller could not reuse
        // it.
        final SupportSQLiteStatement _stmt = this.updateHoursStatement.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, hours);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, goalId);
        this.db.beginTransaction();
        try {
            // A goalId with no row changes nothing, and the affected-row count is not returned to
            // the caller.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.updateHoursStatement.release(_stmt);
        }
    }

    /**
     * Emits every project linked to the given goal through PROJECT_GOALS, archived projects
     * included, whether or not the goal row exists.
     */
    @Override
    public LiveData<List<Project>> getLinkedProjects(final int goal_id) {
        // Each PROJECT_GOALS row yields one result, so a project linked twice to the same goal
        // appears twice.
        final String _sql = "SELECT p.* FROM PROJECT_GOALS pg,project p where pg.goal_id=? and p.project_id=pg.project_id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, goal_id);
        // The goal table is not listed because the query does not read it. Edits to goals
        // therefore do not refresh this LiveData.
        return this.db.getInvalidationTracker().createLiveData(new String[]{"PROJECT_GOALS","project"}, false, new Callable<List<Project>>() {
            @Override
            public List<Project> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
                    final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "project_tag_id");
                    final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
                    final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final Date _tmpCreateDate;
                        final Long _tmp;
                        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
                        }
                        _tmpCreateDate = DateConverter.fromTimestamp(_tmp);
                        final boolean _tmpIsArchive;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchive);
                        _tmpIsArchive = _tmp_1 != 0;
                        final Integer _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getInt(_cursorIndexOfTag);
                        }
                        final Integer _tmpUnitId;
                        if (_cursor.isNull(_cursorIndexOfUnitId)) {
                            _tmpUnitId = null;
                        } else {
                            _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
                        }
                        final Project _item;
                        _item = new Project(_tmpName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpTag,_tmpUnitId);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfProjectId);
                        _item.id = _tmpId;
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
