/*
 * Implements SessionDao over the plans table of a Room database, and joins it to the project and
 * date_time tables for per-day and progress reports. Writes use three statement adapters built
 * once in the constructor, and each write runs in its own transaction, so a statement that throws
 * is rolled back. Reads bind their placeholders once into a RoomSQLiteQuery and give a Callable to
 * the invalidation tracker, which runs it again whenever a listed table changes while the LiveData
 * is observed. Dates move to and from the database as Long values through DateConverter, and a
 * null Date is stored or compared as SQL NULL.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converter.DateConverter;
import model.Plan;
import model.Project;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlanDaoImpl implements SessionDao {
  // Every write transaction and every LiveData query in this class goes through this database.
  public final RoomDatabase database;
  // Built once and reused by every insertSession call, so each bind must fill all eight
  // placeholders again.
  public final EntityInsertionAdapter<Plan> insertAdapter;
  public final EntityDeletionOrUpdateAdapter<Plan> deleteAdapter;
  public final EntityDeletionOrUpdateAdapter<Plan> updateAdapter;
  public PlanDaoImpl(RoomDatabase database) {
    this.database = database;
    // Bind indices must follow the column order in the INSERT: 1 plan_id, 2 minutes, 3 notes, 4
    // date, 5 isListValueTru, 6 descriptionList, 7 repeatType, 8 project_id.
    this.insertAdapter = new EntityInsertionAdapter<Plan>(database) {
      public String createQuery() {
        // OR IGNORE skips a row that breaks a constraint instead of throwing. nullif(?, 0) turns
        // an id of 0 into NULL, so a Plan whose id is 0 is inserted with a NULL plan_id.
        return "INSERT OR IGNORE INTO `plans` (`plan_id`,`minutes`,`notes`,`date`,`isListValueTru`,`descriptionList`,`repeatType`,`project_id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      public void bind(SupportSQLiteStatement stmt, Plan value) {
        stmt.bindLong(1, value.id);
        // minutes is bound as a double, and the readers below take it back with getFloat.
        stmt.bindDouble(2, value.minutes);
        if (value.notes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.notes);
        }

        final Long _tmp;
        // A null date gives a null timestamp, and that is stored as a NULL column.
        _tmp = DateConverter.toTimestamp(value.date);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        if (value.isListValueTru == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isListValueTru);
        }

        if (value.descriptionList == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.descriptionList);
        }

        if (value.repeatType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.repeatType);
        }

        // project_id is always bound as a number and never as NULL.
        stmt.bindLong(8, value.projectId);
      }
    };
    // The row is matched on plan_id alone, so every other field of the Plan passed in is ignored.
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<Plan>(database) {
      public String createQuery() {
        return "DELETE FROM `plans` WHERE `plan_id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Plan value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Plan>(database) {
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which skips setTransactionSuccessful in
        // updateSession and rolls the update back. Placeholders 1 to 8 rewrite every column,
        // plan_id included, and placeholder 9 picks the row.
        return "UPDATE OR ABORT `plans` SET `plan_id` = ?,`minutes` = ?,`notes` = ?,`date` = ?,`isListValueTru` = ?,`descriptionList` = ?,`repeatType` = ?,`project_id` = ? WHERE `plan_id` = ?";
      }

      public void bind(SupportSQLiteStatement stmt, Plan value) {
        stmt.bindLong(1, value.id);
        stmt.bindDouble(2, value.minutes);
        if (value.notes == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.notes);
        }

        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.date);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }

        if (value.isListValueTru == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.isListValueTru);
        }

        if (value.descriptionList == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.descriptionList);
        }

        if (value.repeatType == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.repeatType);
        }

        stmt.bindLong(8, value.projectId);
        // The WHERE key is the same id that was bound at placeholder 1, so this path can never
        // move a plan to a new key.
        stmt.bindLong(9, value.id);
      }
    };
    new AtomicBoolean(false);
  }

  @Override
  public long insertSession(final Plan session) {
    // Begin, mark successful, then end: endTransaction commits only when setTransactionSuccessful
    // was reached, and it rolls back if the adapter threw.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id, or -1 when OR IGNORE skipped the row.
      long _result = insertAdapter.insertAndReturnId(session);
      database.setTransactionSuccessful();
      return _result;
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Integer> getPlansForDay(int projectId, Date start, Date end, int day, int month,
      int year) {
    // AND binds tighter than OR. A plan of this project qualifies when its date lies in [start,
    // end], or when its repeatType matches and its date is before start. Example with day=5,
    // month=4: a repeatType of '15' matches through '%5%', and a stored repeatType of '4' matches
    // because '4' like '4' is true.
    final String _sql = "SELECT plan_id FROM plans where project_id=? and  (date between ? and ? or(repeatType like '%' || ? || '%' or ? like repeatType or ? like repeatType) and ?>date )";
    // Seven placeholders, and start is bound twice: at 2 for the range and at 7 for the ?>date
    // test.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(start);
    // A null start binds NULL, so both the between test and ?>date evaluate to NULL, and those
    // branches match no rows.
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 4;
    _statement.bindLong(_argIndex, day);
    _argIndex = 5;
    _statement.bindLong(_argIndex, month);
    _argIndex = 6;
    _statement.bindLong(_argIndex, year);
    _argIndex = 7;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(start);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    // The statement bound above is reused on every rerun of this callable, so its bindings must
    // stay intact for as long as the LiveData lives.
    return database.getInvalidationTracker().createLiveData(new String[]{"plans"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // Only the first matching plan_id is returned, in whatever row order SQLite yields. No
          // match, or a NULL value, reaches observers as null.
          if(_cursor.moveToFirst()) {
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
      protected void finalize() {
        // Gives the pooled query back only when the callable is garbage-collected, because every
        // rerun needs the bound arguments.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteSession(Plan session) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      deleteAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<Float> getPlanProgress(int p, int c, Date s, Date e) {
    // Sums date_time.project_hours for one project between s and e, both ends included. The
    // plan_id condition only requires that plan to belong to the project; if it does not, no rows
    // join and sum returns NULL.
    final String _sql = "SELECT sum(dt.project_hours) FROM plans pl,project pr,date_time dt where pr.project_id=? and pl.plan_id=? and pr.project_id=pl.project_id and dt.project_id=pr.project_id and dt.date between ? and ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // Argument order matters: c fills the project_id placeholder and p fills the plan_id
    // placeholder.
    _statement.bindLong(_argIndex, c);
    _argIndex = 2;
    _statement.bindLong(_argIndex, p);
    _argIndex = 3;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(s);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 4;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(e);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    // All three joined tables are observed, so adding a date_time entry also refreshes the sum.
    return database.getInvalidationTracker().createLiveData(new String[]{"plans","project","date_time"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if(_cursor.moveToFirst()) {
            // sum over zero rows is NULL, so observers see null rather than 0 when nothing is in
            // range.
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Project>> getPlanProjectsForDay(Date start, Date end, int day, int month, int year) {
    // Uses the same day rule as the project-scoped plan query, but across all projects. DISTINCT
    // folds a project with several matching plans into one entry. start is bound at placeholders 1
    // and 6, end at 2, and day, month and year at 3 to 5.
    final String _sql = "SELECT DISTINCT pr.* FROM plans pl,project pr where pr.project_id=pl.project_id and ( pl.date between ? and ?  or ((pl.repeatType like '%' || ? || '%' or ? like pl.repeatType or ? like pl.repeatType )and ?>date))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    _argIndex = 5;
    _statement.bindLong(_argIndex, year);
    _argIndex = 6;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(start);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"plans","project"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, so the mapping does not depend on the column order of
          // pr.*.
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndex(_cursor, "project_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndex(_cursor, "createDate");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndex(_cursor, "isArchive");
          final int _cursorIndexOfProjectTagId = CursorUtil.getColumnIndex(_cursor, "project_tag_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndex(_cursor, "unitId");
          // Sized to the row count so the list does not need to grow while it is filled.
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Project _item;
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Date _tmpCreateDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.fromTimestamp(_tmp_3);
            final boolean _tmpIsArchive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchive);
            // isArchive is read as an integer, and any nonzero value becomes true.
            _tmpIsArchive = _tmp_4 != 0;
            final Integer _tmpProjectTagId;
            if (_cursor.isNull(_cursorIndexOfProjectTagId)) {
              _tmpProjectTagId = null;
            } else {
              _tmpProjectTagId = _cursor.getInt(_cursorIndexOfProjectTagId);
            }
            final Integer _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
            }
            // The Project constructor takes no id, so project_id is assigned to the item after it
            // is built.
            _item = new Project(_tmpProjectName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpProjectTagId,_tmpUnitId);
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            _item.id=_tmpProjectId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getAllPlansCount() {
    // count() always yields exactly one row, so an empty table gives 0, not null.
    final String _sql = "SELECT count(plan_id) FROM plans";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"plans"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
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
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Plan>> getPlansForDay(Date start, Date end, int day, int month, int year) {
    // Unlike the project-scoped query, day, month and year are all matched as substrings of
    // repeatType. group by project_id leaves at most one row per project, and having max(date)
    // drops any group whose latest date is NULL or 0.
    final String _sql = "SELECT * FROM plans where date between ? and ? or ((repeatType like '%' || ? || '%' or repeatType like '%' || ? || '%' or repeatType like '%' || ? || '%' ) and ?>date ) group by project_id having max(date) ";
    // Six placeholders: start at 1 and 6, end at 2, and day, month and year at 3 to 5.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, day);
    _argIndex = 4;
    _statement.bindLong(_argIndex, month);
    _argIndex = 5;
    _statement.bindLong(_argIndex, year);
    _argIndex = 6;
    final Long _tmp_2;
    _tmp_2 = DateConverter.toTimestamp(start);
    if (_tmp_2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_2);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"plans"}, false, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "plan_id");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndex(_cursor, "minutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(_cursor, "notes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfIsListValueTru = CursorUtil.getColumnIndex(_cursor, "isListValueTru");
          final int _cursorIndexOfDescriptionList = CursorUtil.getColumnIndex(_cursor, "descriptionList");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndex(_cursor, "repeatType");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "project_id");
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plan _item;
            final float _tmpMinutes;
            _tmpMinutes = _cursor.getFloat(_cursorIndexOfMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Date _tmpDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp_3);
            final String _tmpIsListValueTru;
            if (_cursor.isNull(_cursorIndexOfIsListValueTru)) {
              _tmpIsListValueTru = null;
            } else {
              _tmpIsListValueTru = _cursor.getString(_cursorIndexOfIsListValueTru);
            }
            final String _tmpDescriptionList;
            if (_cursor.isNull(_cursorIndexOfDescriptionList)) {
              _tmpDescriptionList = null;
            } else {
              _tmpDescriptionList = _cursor.getString(_cursorIndexOfDescriptionList);
            }
            final String _tmpRepeatType;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmpRepeatType = null;
            } else {
              _tmpRepeatType = _cursor.getString(_cursorIndexOfRepeatType);
            }
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            // The Plan constructor takes no id, so plan_id is set after construction, and minutes
            // comes back as a float although it was written as a double.
            _item = new Plan(_tmpMinutes,_tmpNotes,_tmpDate,_tmpIsListValueTru,_tmpDescriptionList,_tmpRepeatType,_tmpProjectId);
            final int _tmpPlanId;
            _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            _item.id=_tmpPlanId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The count of changed rows is discarded, so updating a plan_id that is not in the table changes
  // nothing and does not throw.
  @Override
  public void updateSession(Plan session) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      updateAdapter.handle(session);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Plan>> getAllSessions() {
    // Returns every plan with no filter and no ordering, and reruns on any change to plans.
    final String _sql = "SELECT * FROM plans";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"plans"}, false, new Callable<List<Plan>>() {
      @Override
      public List<Plan> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPlanId = CursorUtil.getColumnIndex(_cursor, "plan_id");
          final int _cursorIndexOfMinutes = CursorUtil.getColumnIndex(_cursor, "minutes");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndex(_cursor, "notes");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
          final int _cursorIndexOfIsListValueTru = CursorUtil.getColumnIndex(_cursor, "isListValueTru");
          final int _cursorIndexOfDescriptionList = CursorUtil.getColumnIndex(_cursor, "descriptionList");
          final int _cursorIndexOfRepeatType = CursorUtil.getColumnIndex(_cursor, "repeatType");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndex(_cursor, "project_id");
          final List<Plan> _result = new ArrayList<Plan>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Plan _item;
            final float _tmpMinutes;
            _tmpMinutes = _cursor.getFloat(_cursorIndexOfMinutes);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            final String _tmpIsListValueTru;
            if (_cursor.isNull(_cursorIndexOfIsListValueTru)) {
              _tmpIsListValueTru = null;
            } else {
              _tmpIsListValueTru = _cursor.getString(_cursorIndexOfIsListValueTru);
            }
            final String _tmpDescriptionList;
            if (_cursor.isNull(_cursorIndexOfDescriptionList)) {
              _tmpDescriptionList = null;
            } else {
              _tmpDescriptionList = _cursor.getString(_cursorIndexOfDescriptionList);
            }
            final String _tmpRepeatType;
            if (_cursor.isNull(_cursorIndexOfRepeatType)) {
              _tmpRepeatType = null;
            } else {
              _tmpRepeatType = _cursor.getString(_cursorIndexOfRepeatType);
            }
            final int _tmpProjectId;
            _tmpProjectId = _cursor.getInt(_cursorIndexOfProjectId);
            _item = new Plan(_tmpMinutes,_tmpNotes,_tmpDate,_tmpIsListValueTru,_tmpDescriptionList,_tmpRepeatType,_tmpProjectId);
            final int _tmpPlanId;
            _tmpPlanId = _cursor.getInt(_cursorIndexOfPlanId);
            _item.id=_tmpPlanId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<String> getItemTitle(int projectId) {
    // The argument is matched against pl.plan_id, not against a project id, and the result is the
    // name of that plan's project. If no such plan exists, observers get null.
    final String _sql = "SELECT pr.project_name FROM plans pl,project pr where pl.plan_id=? and pr.project_id=pl.project_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"plans","project"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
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
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
