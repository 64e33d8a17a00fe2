/*
 * Implements ReportQueries on top of a Room database, covering project rows and their time, goal
 * and book data. Inserts, deletes and updates of Project rows each run in their own transaction on
 * the calling thread, through one of three statement adapters built in the constructor. Every read
 * follows the same path. It acquires a pooled RoomSQLiteQuery and binds its arguments once. It
 * then hands a Callable to the database's invalidation tracker, which runs the query and re-runs
 * it whenever one of the listed tables changes. The Callable maps each cursor row into Project,
 * Goal, Book, ProjectHours, DailyProgress, Date or a single number. Dates pass through
 * DateConverter as long timestamps that the SQL treats as milliseconds, since it divides them by
 * 1000 before applying 'unixepoch'.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import converter.DateConverter;
import model.Book;
import model.Goal;
import model.Project;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import model.DailyProgress;
import model.ProjectHours;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * None of the LiveData-returning methods touches the database when called; they only prepare a
 * statement. The query runs on the Room background executor once the LiveData has an active
 * observer, and again after each write to a watched table. Only the three write methods do
 * blocking work on the caller's thread.
 */
public final class ProjectDaoImpl implements ReportQueries {
  /**
   * Every adapter, transaction and query goes through this one instance. Its invalidation tracker
   * is what notices writes to project, Date_Time, goal and the other tables, and it decides when
   * each returned LiveData recomputes.
   */
  public final RoomDatabase database;

  /**
   * Used only by insertProject. It holds the INSERT statement below and binds a Project's seven
   * columns into it on each call.
   */
  public final EntityInsertionAdapter<Project> insertionAdapter;

  /**
   * Used only by deleteProject. It identifies the row by project_id alone, so every other field of
   * the Project passed in is ignored.
   */
  public final EntityDeletionOrUpdateAdapter<Project> deletionAdapter;

  /**
   * Used only by updateProject. It rewrites all seven columns of the row whose project_id equals
   * the Project's id.
   */
  public final EntityDeletionOrUpdateAdapter<Project> updateAdapter;

  private final AtomicBoolean dataChanged = new AtomicBoolean(false);

  /**
   * Builds the three anonymous adapters around the given database. No SQL runs here; each adapter
   * compiles its statement lazily the first time a write method uses it.
   */
  public ProjectDaoImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a fresh Project with id 0 gets a key
        // assigned by SQLite, provided project_id is an integer primary key. OR IGNORE skips a row
        // that breaks a constraint instead of throwing, and insertAndReturnId then reports -1
        // rather than a row id.
        return "INSERT OR IGNORE INTO `project` (`project_id`,`project_name`,`description`,`createDate`,`isArchive`,`project_tag_id`,`unitId`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // The placeholder order here must match the column list in createQuery: 1 id, 2 name, 3
        // description, 4 createDate, 5 isArchive, 6 tag, 7 unit.
        stmt.bindLong(1, value.id);
        // A null name is bound with bindNull because binding a null String through bindString is
        // rejected by the Android statement API. The same pattern repeats for every nullable text
        // and Integer field below.
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        final Long _tmp;
        // A null createDate becomes a null Long and is stored as SQL NULL. The read methods turn
        // that NULL back into a null Date through fromTimestamp.
        _tmp = DateConverter.toTimestamp(value.createDate);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final int _tmp_1;
        // The boolean is stored as 1 or 0. The read filters isArchive=0 and isArchive=1 depend on
        // exactly these two values.
        _tmp_1 = value.isArchive ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        // A null tagId is stored as NULL, which is the case getAllProjects selects on with
        // "project_tag_id is NULL". A non-null tag places the project under getProjectsByTag
        // instead.
        if (value.tagId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.tagId);
        }
        // unitId follows the same rule: a null Integer becomes SQL NULL, and a non-null one is
        // widened to long for binding.
        if (value.unitId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.unitId);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on primary key only. A Project whose id has no row deletes nothing
        // and raises no error.
        return "DELETE FROM `project` WHERE `project_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Only placeholder 1 exists in this statement, so the Project's id is the single value
        // that matters.
        stmt.bindLong(1, value.id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Project>(__db) {
      @Override
      public String createQuery() {
        // The SET clause writes project_id back as well, but placeholders 1 and 8 both receive
        // value.id. The update therefore cannot move a row to a new key. OR ABORT makes a
        // constraint violation throw, which rolls back the surrounding transaction in
        // updateProject.
        return "UPDATE OR ABORT `project` SET `project_id` = ?,`project_name` = ?,`description` = ?,`createDate` = ?,`isArchive` = ?,`project_tag_id` = ?,`unitId` = ? WHERE `project_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Project value) {
        // Placeholders 1 to 7 mirror the insert binder exactly, so the two must be kept in step
        // whenever a column is added or reordered.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.description == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.description);
        }
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.createDate);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final int _tmp_1;
        _tmp_1 = value.isArchive ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.tagId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.tagId);
        }
        if (value.unitId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.unitId);
        }
        // The WHERE key is bound last. For example, a Project with id 7 produces SET project_id =
        // 7 ... WHERE project_id = 7. If no row 7 exists, the update changes nothing and does not
        // throw.
        stmt.bindLong(8, value.id);
      }
    };
  }

  @Override
  public long insertProject(final Project value) {
    // Room's check that this blocking call is not made while the thread holds a suspending
    // transaction. It runs before beginTransaction so the misuse is reported before any database
    // state changes.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Returns the new row id. Returns -1 when OR IGNORE skipped the row. With nullif, the result
      // for an id of 0 is the id SQLite assigned, which callers can store back into the Project.
      long _result = insertionAdapter.insertAndReturnId(value);
      // Marking success must come after the write and before endTransaction. If the adapter
      // throws, this line is skipped and endTransaction rolls the transaction back.
      database.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and exception, so the transaction is always closed. Room's
      // invalidation tracker picks up the committed write from here and re-runs the affected
      // LiveData queries.
      database.endTransaction();
    }
  }

  @Override
  public void deleteProject(final Project value) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handle binds the id and runs the DELETE. The affected-row count it returns is discarded,
      // so callers cannot tell whether a row existed.
      deletionAdapter.handle(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateProject(final Project value) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // A constraint failure under UPDATE OR ABORT throws out of handle. That skips
      // setTransactionSuccessful, so the finally block rolls back.
      updateAdapter.handle(value);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LiveData<List<Project>> getActiveProjects() {
    // Every unarchived project, tagged or not. Compare getAllProjects, which adds a NULL-tag
    // filter.
    final String _sql = "SELECT * FROM project where isArchive=0";
    // Zero arguments are bound. The statement is taken from Room's shared pool and kept for the
    // whole life of the returned LiveData, because every refresh reuses it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only writes to the project table trigger a refresh here. false means the Callable is not
    // wrapped in a transaction, which is enough for a single SELECT.
    return database.getInvalidationTracker().createLiveData(new String[]{"project"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        // The query runs directly on the statement. false asks DBUtil not to copy the cursor into
        // memory first, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name because SELECT * gives no fixed order. A
          // missing column throws IllegalArgumentException instead of silently reading the wrong
          // field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_tag_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          // getCount forces the cursor to count its rows, so the list is sized exactly. An empty
          // result yields an empty list, never null.
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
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
            // A NULL createDate is read as a null Long rather than through getLong. getLong would
            // give 0, and 0 would convert to a real instant.
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            _tmpCreateDate = DateConverter.fromTimestamp(_tmp);
            final boolean _tmpIsArchive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchive);
            // Any non-zero stored value reads as archived. Since the binders only write 0 or 1,
            // this is simply the reverse of the insert encoding.
            _tmpIsArchive = _tmp_1 != 0;
            final Integer _tmpTagId;
            // Tag and unit keep NULL as a null Integer, so "no tag" survives the round trip
            // through the database.
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
            }
            final Integer _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
            }
            // Project's constructor has no id parameter, so the primary key is assigned right
            // after construction. Without that step every loaded Project would keep the default
            // id, and update or delete would target the wrong row.
            _item = new Project(_tmpName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpTagId,_tmpUnitId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup throws partway
          // through mapping.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Returns the pooled statement only when the Callable is garbage-collected. That happens
        // after the LiveData can no longer re-run the query, so releasing earlier would let the
        // pool hand the statement to another query while this one still uses it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Project>> getAllProjects() {
    // Only unarchived projects that have no tag. Tagged projects are served by getProjectsByTag.
    // The row mapping below is the same as in getActiveProjects.
    final String _sql = "SELECT * FROM project where isArchive=0 and project_tag_id is NULL ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"project"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The same name-based column lookup as getActiveProjects. Any change to the project
          // columns must be repeated in each of the four project-list readers.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_tag_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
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
            final Integer _tmpTagId;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
            }
            final Integer _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
            }
            // The Project is built from the six non-key columns, and its id is then filled in from
            // project_id, as in the other project readers.
            _item = new Project(_tmpName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpTagId,_tmpUnitId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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

  @Override
  public LiveData<List<Project>> getProjectsByTag(final int tagId) {
    // project_id equality with the bound tag never matches a NULL tag. An active project therefore
    // appears either in getAllProjects when untagged, or here for its one tag, and never in both.
    final String _sql = "SELECT * FROM project where project_tag_id=? and isArchive=0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The tag is bound once before the LiveData exists. To watch a different tag, call the method
    // again and get a new LiveData.
    _statement.bindLong(_argIndex, tagId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_tag_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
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
            final Integer _tmpTagId;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
            }
            final Integer _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
            }
            _item = new Project(_tmpName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpTagId,_tmpUnitId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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

  @Override
  public LiveData<List<Project>> getArchivedProjects() {
    // Matches only rows stored with 1. The binders write nothing else, so this is exactly the set
    // that getActiveProjects excludes.
    final String _sql = "SELECT * FROM project where isArchive=1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"project"}, false, new Callable<List<Project>>() {
      @Override
      public List<Project> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final int _cursorIndexOfTagId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_tag_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unitId");
          final List<Project> _result = new ArrayList<Project>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Project _item;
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
            final Integer _tmpTagId;
            if (_cursor.isNull(_cursorIndexOfTagId)) {
              _tmpTagId = null;
            } else {
              _tmpTagId = _cursor.getInt(_cursorIndexOfTagId);
            }
            final Integer _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getInt(_cursorIndexOfUnitId);
            }
            _item = new Project(_tmpName,_tmpDescription,_tmpCreateDate,_tmpIsArchive,_tmpTagId,_tmpUnitId);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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

  @Override
  public LiveData<List<ProjectHours>> getAllEntriesSorted() {
    // Totals Date_Time hours per project name, joined through project_id. Grouping by name merges
    // projects that share a name. For example, two projects both named A with 2 and 3 logged hours
    // give one row (A, 5). Projects with no Date_Time rows drop out of the inner join.
    final String _sql = "SELECT p.project_name as object_name,sum(d.project_hours) as time FROM project p,Date_Time d where p.project_id=d.project_id  group by p.project_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are watched. Logging time in Date_Time and renaming a project both refresh the
    // totals.
    return database.getInvalidationTracker().createLiveData(new String[]{"project","Date_Time"}, false, new Callable<List<ProjectHours>>() {
      @Override
      public List<ProjectHours> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ProjectHours> _result = new ArrayList<ProjectHours>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectHours _item;
            final String _tmpObjectName;
            // These rows are read by position, not by name, so column 0 must stay object_name and
            // column 1 must stay time in the SELECT list.
            if (_cursor.isNull(0)) {
              _tmpObjectName = null;
            } else {
              _tmpObjectName = _cursor.getString(0);
            }
            final float _tmpTime;
            // The summed hours are read as float into ProjectHours. The name can be null when
            // project_name is NULL.
            _tmpTime = _cursor.getFloat(1);
            _item = new ProjectHours(_tmpObjectName,_tmpTime);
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
  public LiveData<List<ProjectHours>> getAllEntries() {
    // The same totals as getAllEntriesSorted, but grouped by project_id. Two projects both named A
    // with 2 and 3 hours stay as two rows, (A, 2) and (A, 3).
    final String _sql = "SELECT p.project_name as object_name , sum(dt.project_hours) as time  FROM Date_Time dt,project p where p.project_id=dt.project_id group by p.project_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<ProjectHours>>() {
      @Override
      public List<ProjectHours> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ProjectHours> _result = new ArrayList<ProjectHours>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectHours _item;
            final String _tmpObjectName;
            if (_cursor.isNull(0)) {
              _tmpObjectName = null;
            } else {
              _tmpObjectName = _cursor.getString(0);
            }
            final float _tmpTime;
            _tmpTime = _cursor.getFloat(1);
            _item = new ProjectHours(_tmpObjectName,_tmpTime);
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
  public LiveData<List<ProjectHours>> getEntriesBetween(final Date start, final Date end) {
    // Per-name hour totals limited to entries whose date lies between the two timestamps, and
    // BETWEEN includes both ends. A null start or end binds NULL, which makes BETWEEN unknown for
    // every row, so the list comes back empty.
    final String _sql = "SELECT p.project_name as object_name, sum(dt.project_hours) as time  FROM Date_Time dt,project p where p.project_id=dt.project_id and dt.date between ? and ? group by p.project_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // Placeholder 2 is the end bound. Swapping start and end yields no rows, because BETWEEN needs
    // low then high.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<ProjectHours>>() {
      @Override
      public List<ProjectHours> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ProjectHours> _result = new ArrayList<ProjectHours>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectHours _item;
            final String _tmpObjectName;
            if (_cursor.isNull(0)) {
              _tmpObjectName = null;
            } else {
              _tmpObjectName = _cursor.getString(0);
            }
            final float _tmpTime;
            _tmpTime = _cursor.getFloat(1);
            _item = new ProjectHours(_tmpObjectName,_tmpTime);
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
  public LiveData<List<DailyProgress>> getAllSummaries() {
    // Groups all logged hours by local-time calendar month. The stored milliseconds are divided by
    // 1000 and read as Unix seconds. d.date is not aggregated, so SQLite takes it from one row of
    // each group: the returned Date lies inside that month but is not necessarily its first entry.
    final String _sql = "SELECT sum(d.project_hours) as time,d.date FROM Date_Time d,project p  where p.project_id=d.project_id group by strftime('%Y-%m', d.date/1000,'unixepoch','localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<DailyProgress>>() {
      @Override
      public List<DailyProgress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DailyProgress> _result = new ArrayList<DailyProgress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyProgress _item;
            final float _tmpTime;
            // Column 0 is the monthly sum and column 1 the representative date, matching the
            // SELECT order.
            _tmpTime = _cursor.getFloat(0);
            final Date _tmpDate;
            final Long _tmp;
            // A NULL date in the chosen row becomes a null Date inside DailyProgress instead of
            // the 0 instant that getLong would give.
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item = new DailyProgress(_tmpTime,_tmpDate);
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
  public LiveData<List<DailyProgress>> getProgressSummary(final int projectId) {
    // The same monthly grouping as getAllSummaries, restricted to one project through the first
    // placeholder. An unknown projectId yields an empty list.
    final String _sql = "SELECT sum(d.project_hours) as time,d.date FROM Date_Time d,project p  where p.project_id=? and p.project_id=d.project_id group by strftime('%Y-%m', d.date/1000,'unixepoch','localtime')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<DailyProgress>>() {
      @Override
      public List<DailyProgress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DailyProgress> _result = new ArrayList<DailyProgress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyProgress _item;
            final float _tmpTime;
            _tmpTime = _cursor.getFloat(0);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item = new DailyProgress(_tmpTime,_tmpDate);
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
  public LiveData<List<DailyProgress>> getSummariesBetween(final Date start, final Date end) {
    // Sums hours per calendar day within an inclusive range. date(…, 'unixepoch') has no
    // 'localtime' modifier, so days split at UTC midnight. Timestamps t and t + 86,400,000 ms
    // always land in consecutive groups, and the returned date is one entry from each day.
    final String _sql = "SELECT sum(dt.project_hours) as time , dt.date FROM Date_Time dt,project p where p.project_id=dt.project_id and dt.date between ? and ? group by date(dt.date/1000, 'unixepoch') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(start);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    // As in getEntriesBetween, a null end bound leaves the result empty.
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(end);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<DailyProgress>>() {
      @Override
      public List<DailyProgress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DailyProgress> _result = new ArrayList<DailyProgress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyProgress _item;
            final float _tmpTime;
            // The callable reads the same two positional columns as the monthly summaries: the sum
            // first, then the date.
            _tmpTime = _cursor.getFloat(0);
            final Date _tmpDate;
            final Long _tmp_2;
            if (_cursor.isNull(1)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(1);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp_2);
            _item = new DailyProgress(_tmpTime,_tmpDate);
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
  public LiveData<List<DailyProgress>> getDailyProgress(final int projectId) {
    // Per-day totals for a single project, using the same UTC-day grouping and bare-date rule as
    // getSummariesBetween. There is no date range.
    final String _sql = "SELECT sum(dt.project_hours) as time , dt.date FROM Date_Time dt,project p where p.project_id=? and p.project_id=dt.project_id group by date(dt.date/1000, 'unixepoch') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<DailyProgress>>() {
      @Override
      public List<DailyProgress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DailyProgress> _result = new ArrayList<DailyProgress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyProgress _item;
            final float _tmpTime;
            _tmpTime = _cursor.getFloat(0);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item = new DailyProgress(_tmpTime,_tmpDate);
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
  public LiveData<List<DailyProgress>> getAllWorkDays() {
    // Per-day totals across all projects with no range, giving one DailyProgress for each UTC day
    // that has any logged time.
    final String _sql = "SELECT sum(dt.project_hours) as time , dt.date FROM Date_Time dt,project p where p.project_id=dt.project_id group by date(dt.date/1000, 'unixepoch') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<DailyProgress>>() {
      @Override
      public List<DailyProgress> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<DailyProgress> _result = new ArrayList<DailyProgress>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DailyProgress _item;
            final float _tmpTime;
            _tmpTime = _cursor.getFloat(0);
            final Date _tmpDate;
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            _tmpDate = DateConverter.fromTimestamp(_tmp);
            _item = new DailyProgress(_tmpTime,_tmpDate);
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
  public LiveData<Integer> getAllProjectsCount() {
    // Counts unarchived projects, tagged or not. count() always yields one row, with 0 when
    // nothing matches, so the LiveData emits 0 rather than null for an empty table.
    final String _sql = "SELECT count(project_id) FROM project where isArchive=0 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"project"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          // The else branch returns null for a cursor with no rows, and the isNull branch covers a
          // NULL aggregate.
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public LiveData<Float> getTotalHours() {
    // Sums every Date_Time hour that joins to an existing project. SQL sum over no rows is NULL,
    // so this emits null rather than 0 before any time is logged, and observers must handle that.
    final String _sql = "SELECT sum(d.project_hours) FROM Date_Time d,project p  where p.project_id=d.project_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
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
  public LiveData<Float> getDoneHours(final int projectId) {
    // Sums hours_done over the project's unarchived goals that are marked has_project_parent,
    // reached through the project_goals link table. It is null when the project has no such goal.
    final String _sql = " SELECT sum(g.hours_done) FROM project p,goal g,project_goals pg where p.project_id=? and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.has_project_parent=1 and g.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    // All three joined tables are watched. Changing a goal's hours_done, or linking and unlinking
    // it in project_goals, refreshes this value.
    return database.getInvalidationTracker().createLiveData(new String[]{"project","goal","project_goals"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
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
  public LiveData<Float> getAverage(final int projectId) {
    // Sums project_hours over all Date_Time rows of the given project. It is null when the project
    // has no logged time.
    final String _sql = "SELECT sum(d.project_hours) FROM Date_Time d,project p  where p.project_id=? and p.project_id=d.project_id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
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
  public LiveData<Float> getHoursInRange(final int projectId, final Date start,
      final Date end) {
    // One project's hours between two timestamps, with both ends included. The project id fills
    // placeholder 1, and the range fills placeholders 2 and 3.
    final String _sql = "SELECT sum(d.project_hours) FROM Date_Time d,project p  where p.project_id=? and p.project_id=d.project_id and date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    final Long _tmp;
    // A null start or end binds NULL here, and the sum then becomes NULL, so the LiveData emits
    // null.
    _tmp = DateConverter.toTimestamp(start);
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
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getFloat(0);
            }
            _result = _tmp_2;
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
  public LiveData<Float> getTotalHoursBetween(final Date start, final Date end) {
    // All projects' hours between two timestamps as a single sum, with both bounds inclusive. It
    // is null when no entry falls inside the range.
    final String _sql = "SELECT sum(d.project_hours) as time FROM project p,Date_Time d where p.project_id=d.project_id  and d.date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return database.getInvalidationTracker().createLiveData(new String[]{"project","Date_Time"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getFloat(0);
            }
            _result = _tmp_2;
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
  public LiveData<Float> getProjectsWithProjectsDateTimeSumForDateRange(final Date startDate, final Date endDate) {
    // This query selects the same rows and the same sum as getTotalHoursBetween; only the FROM
    // order and the column alias differ.
    final String _sql = "SELECT sum(d.project_hours) FROM Date_Time d,project p  where p.project_id=d.project_id and d.date between ? and ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getFloat(0);
            }
            _result = _tmp_2;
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
  public LiveData<List<Date>> getDatesBetween(final Date startDate, final Date endDate) {
    // One date for each UTC day with any logged entry inside the inclusive range. The date is
    // taken from one entry of that day, so it carries that entry's time of day, not midnight.
    final String _sql = "SELECT dt.date FROM Date_Time dt,project p where  p.project_id=dt.project_id and dt.date between ? and ? group by date(dt.date/1000, 'unixepoch') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(startDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1;
    _tmp_1 = DateConverter.toTimestamp(endDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<Date>>() {
      @Override
      public List<Date> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Date _item;
            final Long _tmp_2;
            if (_cursor.isNull(0)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(0);
            }
            // A NULL stored date becomes a null element in the list, so consumers may see null
            // Dates.
            _item = DateConverter.fromTimestamp(_tmp_2);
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
  public LiveData<List<Date>> getDays(final int projectId) {
    // The distinct UTC days on which one project has logged time, each represented by one of that
    // day's entries.
    final String _sql = "SELECT dt.date FROM Date_Time dt,project p where p.project_id=? and p.project_id=dt.project_id group by date(dt.date/1000, 'unixepoch') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<Date>>() {
      @Override
      public List<Date> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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

  @Override
  public LiveData<List<Date>> getAllDates() {
    // The distinct UTC days with logged time across all projects, with no range limit.
    final String _sql = "SELECT dt.date FROM Date_Time dt,project p where  p.project_id=dt.project_id group by date(dt.date/1000, 'unixepoch') ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return database.getInvalidationTracker().createLiveData(new String[]{"Date_Time","project"}, false, new Callable<List<Date>>() {
      @Override
      public List<Date> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<Date> _result = new ArrayList<Date>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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

  @Override
  public LiveData<List<ProjectHours>> getEntriesForDate(final Date start, final Date end) {
    // Per-name totals within an inclusive timestamp range. It returns the same rows as
    // getEntriesBetween, and projects sharing a name are merged.
    final String _sql = "SELECT p.project_name as object_name,sum(d.project_hours) as time FROM project p,Date_Time d where p.project_id=d.project_id  and d.date between ? and ? group by p.project_name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return database.getInvalidationTracker().createLiveData(new String[]{"project","Date_Time"}, false, new Callable<List<ProjectHours>>() {
      @Override
      public List<ProjectHours> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final List<ProjectHours> _result = new ArrayList<ProjectHours>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProjectHours _item;
            final String _tmpObjectName;
            if (_cursor.isNull(0)) {
              _tmpObjectName = null;
            } else {
              _tmpObjectName = _cursor.getString(0);
            }
            final float _tmpTime;
            _tmpTime = _cursor.getFloat(1);
            _item = new ProjectHours(_tmpObjectName,_tmpTime);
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
  public LiveData<List<Goal>> getSpecificProjectTasks(final int projectId, final Date date) {
    // The project's open tasks on one date. These are linked, unarchived goals with
    // has_project_parent set, hours_done still below goal_hours, and a startDate-to-endDate window
    // that contains the bound date, with both ends inclusive. A goal with a NULL start or end
    // never matches.
    final String _sql = " SELECT g.* FROM project p,goal g,project_goals pg where p.project_id=? and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.has_project_parent=1 and g.hours_done<g.goal_hours and g.isArchive=0 and ? between g.startDate and g.endDate ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    final Long _tmp;
    // The date becomes placeholder 2. A null date binds NULL, so no goal matches and the list is
    // empty.
    _tmp = DateConverter.toTimestamp(date);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"project","goal","project_goals"}, false, new Callable<List<Goal>>() {
      @Override
      public List<Goal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The goal columns are found by name because of g.*. A column renamed in the goal table
          // must be renamed here as well, or the lookup throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_name");
          final int _cursorIndexOfGoalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_score");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfGoalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_hours");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_description");
          final int _cursorIndexOfHasProjectParent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_project_parent");
          final int _cursorIndexOfHoursDone = CursorUtil.getColumnIndexOrThrow(_cursor, "hours_done");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final List<Goal> _result = new ArrayList<Goal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Goal _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpGoalScore;
            // goal_score, goal_hours and hours_done are read with no NULL check, so a NULL in any
            // of them arrives as the cursor's default value.
            _tmpGoalScore = _cursor.getInt(_cursorIndexOfGoalScore);
            final Date _tmpStartDate;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = DateConverter.fromTimestamp(_tmp_1);
            final Date _tmpEndDate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = DateConverter.fromTimestamp(_tmp_2);
            final float _tmpGoalHours;
            _tmpGoalHours = _cursor.getFloat(_cursorIndexOfGoalHours);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpHasProjectParent;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfHasProjectParent);
            _tmpHasProjectParent = _tmp_3 != 0;
            final float _tmpHoursDone;
            _tmpHoursDone = _cursor.getFloat(_cursorIndexOfHoursDone);
            final boolean _tmpIsArchive;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsArchive);
            _tmpIsArchive = _tmp_4 != 0;
            // The constructor takes the nine non-key fields in this exact order. goal_id is
            // assigned afterwards, as the Project readers do.
            _item = new Goal(_tmpName,_tmpGoalScore,_tmpStartDate,_tmpEndDate,_tmpGoalHours,_tmpDescription,_tmpHasProjectParent,_tmpHoursDone,_tmpIsArchive);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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

  @Override
  public LiveData<List<Goal>> getProjectGoals(final int projectId) {
    // All of the project's linked, unarchived goals marked has_project_parent, finished or not.
    // getSpecificProjectTasks applies the same link filter but adds the date and hours conditions.
    final String _sql = "SELECT g.* FROM project p,goal g,project_goals pg where p.project_id=? and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.has_project_parent=1 and g.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","goal","project_goals"}, false, new Callable<List<Goal>>() {
      @Override
      public List<Goal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_name");
          final int _cursorIndexOfGoalScore = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_score");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfGoalHours = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_hours");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "goal_description");
          final int _cursorIndexOfHasProjectParent = CursorUtil.getColumnIndexOrThrow(_cursor, "has_project_parent");
          final int _cursorIndexOfHoursDone = CursorUtil.getColumnIndexOrThrow(_cursor, "hours_done");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final List<Goal> _result = new ArrayList<Goal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Goal _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpGoalScore;
            _tmpGoalScore = _cursor.getInt(_cursorIndexOfGoalScore);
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
            final float _tmpGoalHours;
            _tmpGoalHours = _cursor.getFloat(_cursorIndexOfGoalHours);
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
            _item = new Goal(_tmpName,_tmpGoalScore,_tmpStartDate,_tmpEndDate,_tmpGoalHours,_tmpDescription,_tmpHasProjectParent,_tmpHoursDone,_tmpIsArchive);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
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

  @Override
  public LiveData<Integer> getDoneBooksCount(final int projectId) {
    // Counts the project's unarchived linked books whose pages done equal the total page count.
    // SQLite accepts == as plain equality. A book past its page total does not count.
    final String _sql = " SELECT count(b.book_link) FROM project p,books b,project_books pb where p.project_id=? and p.project_id=pb.project_id and b.book_link=pb.book_link and b.book_pages_done==book_pages  and b.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","books","project_books"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public LiveData<Integer> getDoneGoalsCount(final int projectId) {
    // Counts linked goals treated as finished, meaning hours_done is at least goal_hours divided
    // by 60. For example, a goal with goal_hours 120 counts once hours_done reaches 2.
    final String _sql = " SELECT count(g.goal_id) FROM project p,goal g,project_goals pg where p.project_id=? and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.has_project_parent=1 and (g.goal_hours/60)<=g.hours_done and g.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","goal","project_goals"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public LiveData<Integer> getGoalsCount(final int projectId) {
    // Counts every unarchived linked goal marked has_project_parent, which is the denominator that
    // goes with getDoneGoalsCount.
    final String _sql = " SELECT count(g.goal_id) FROM project p,goal g,project_goals pg where p.project_id=? and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.has_project_parent=1 and g.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","goal","project_goals"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public LiveData<Integer> getBooksCount(final int projectId) {
    // Counts every unarchived book linked to the project, pairing with getDoneBooksCount. It emits
    // 0, not null, when none are linked.
    final String _sql = " SELECT count(b.book_link) FROM project p,books b,project_books pb where p.project_id=? and p.project_id=pb.project_id and b.book_link=pb.book_link  and b.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","books","project_books"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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
  public LiveData<Float> getTotalHours(final int projectId) {
    // Sums the planned goal_hours of the project's unarchived linked goals, the counterpart to
    // getDoneHours, which sums hours_done. It is null when the project has no such goal.
    final String _sql = " SELECT sum(g.goal_hours) FROM project p,goal g,project_goals pg where p.project_id=? and p.project_id=pg.project_id and g.goal_id=pg.goal_id and g.has_project_parent=1 and g.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","goal","project_goals"}, false, new Callable<Float>() {
      @Override
      public Float call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Float _result;
          if (_cursor.moveToFirst()) {
            final Float _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getFloat(0);
            }
            _result = _tmp;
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
  public LiveData<List<Book>> getProjectBooks(final int projectId) {
    // The project's unarchived books, joined through project_books on book_link. book_link is the
    // join key in project_books, and Book has no separate numeric id.
    final String _sql = " SELECT b.* FROM project p,books b,project_books pb where p.project_id=? and p.project_id=pb.project_id and b.book_link=pb.book_link and b.isArchive=0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    return database.getInvalidationTracker().createLiveData(new String[]{"project","books","project_books"}, false, new Callable<List<Book>>() {
      @Override
      public List<Book> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The column lookup uses book_link, which is also the Book's first constructor argument.
          final int _cursorIndexOfItemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "book_link");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "book_name");
          final int _cursorIndexOfItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pages");
          final int _cursorIndexOfCountDone = CursorUtil.getColumnIndexOrThrow(_cursor, "book_pages_done");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchive");
          final List<Book> _result = new ArrayList<Book>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Book _item;
            final String _tmpItemUrl;
            if (_cursor.isNull(_cursorIndexOfItemUrl)) {
              _tmpItemUrl = null;
            } else {
              _tmpItemUrl = _cursor.getString(_cursorIndexOfItemUrl);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpItemCount;
            // Page counts are read with no NULL check, so a NULL page count arrives as the
            // cursor's default value.
            _tmpItemCount = _cursor.getInt(_cursorIndexOfItemCount);
            final int _tmpCountDone;
            _tmpCountDone = _cursor.getInt(_cursorIndexOfCountDone);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsArchive;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsArchive);
            _tmpIsArchive = _tmp != 0;
            // All six columns go straight into the constructor. Unlike Project and Goal, nothing
            // is assigned after construction.
            _item = new Book(_tmpItemUrl,_tmpName,_tmpItemCount,_tmpCountDone,_tmpDescription,_tmpIsArchive);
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
