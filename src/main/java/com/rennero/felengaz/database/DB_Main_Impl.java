/*
 * Sets up a Room database over fourteen SQLite tables and hands out one lazily built DAO object
 * per accessor, each bound to this database instance. The open helper built in createOpenHelper
 * runs the table lifecycle. It creates all tables and an identity row on a new file, drops them on
 * destructive migration, and turns foreign keys on at every open. It also checks each existing
 * table against the expected columns, keys and indexes. The invalidation tracker watches the same
 * fourteen table names, and clearAllTables empties them in one transaction. The table list is
 * repeated in createInvalidationTracker, createAllTables, dropAllTables, onValidateSchema and
 * clearAllTables, so adding or renaming a table means changing every one of those places.
 */
package com.rennero.felengaz.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.dao.AlarmDao;
import app.dao.AlarmDaoImpl;
import app.dao.BookDao;
import app.dao.BookDaoImpl;
import app.dao.BookNotHaveProjectDao;
import app.dao.BookNotHaveProjectDaoImpl;
import app.dao.DateTimeDao;
import app.dao.DateTimeDaoImpl;
import app.dao.GoalDao;
import app.dao.GoalDaoImpl;
import app.dao.PlanDaoImpl;
import app.dao.ProfileDao;
import app.dao.ProjectBookDao;
import app.dao.ProjectBookDaoImpl;
import app.dao.ProjectDaoImpl;
import app.dao.ProjectDao;
import app.dao.ProjectGoalDao;
import app.dao.ProjectGoalDaoImpl;
import app.dao.ReminderDao;
import app.dao.ReportQueries;
import app.dao.ReservedDao;
import app.dao.SessionDao;
import app.dao.ReservedDaoImpl;
import dao.SubTaskDao;
import dao.TagDaoImpl;
import app.dao.TodoDaoImpl;
import app.dao.UnitDao;
import app.dao.UnitDaoImpl;
import app.dao.UserDaoImpl;

import data.SubTasksDaoImpl;

/**
 * Concrete database whose accessors cache DAO instances in the volatile fields below, and whose
 * Room hooks use mCallbacks, mDatabase and the transaction helpers inherited through DB_Main.
 */
public final class DB_Main_Impl extends DB_Main {
    /**
     * Each of these fifteen fields caches one DAO and stays null until its getter's first call. It
     * is written only inside that getter's synchronized block. Volatile makes a fully built
     * instance visible to another thread's unlocked first check. The field names do not follow the
     * DAO types they hold, so read each getter to see which field it fills.
     */
    public volatile DateTimeDao projectBooksDao;
    public volatile BookDao unitDao;
    public volatile BookNotHaveProjectDao sessionDao;
    public volatile ProjectDao booksNotHaveProjectDao;
    public volatile UnitDao bookDao;
    public volatile ReservedDao goalDao;
    public volatile ProfileDao userDao;
    public volatile ProjectBookDao dateTimeDao;
    public volatile ReminderDao alarmDao;
    public volatile GoalDao todoDao;
    public volatile SessionDao projectGoalsDao;
    public volatile ReportQueries miniTaskDao;
    public volatile ProjectGoalDao planDao;
    public volatile AlarmDao labelDao;
    public volatile SubTaskDao checklistDao;

    @Override
    public DateTimeDao dateTimeDao() {
        if (this.projectBooksDao != null) {
            return this.projectBooksDao;
        }
        // Locks on this, the same monitor every DAO getter here uses, so the first call of one
        // getter can briefly block the first call of another.
        synchronized (this) {
            if (this.projectBooksDao == null) {
                // The new DAO receives this database, so it runs its queries through the shared
                // open helper and invalidation tracker.
                this.projectBooksDao = new DateTimeDaoImpl(this);
            }
            return this.projectBooksDao;
        }
    }

    @Override
    public BookDao bookDao() {
        if (this.unitDao != null) {
            return this.unitDao;
        }
        synchronized (this) {
            if (this.unitDao == null) {
                this.unitDao = new BookDaoImpl(this);
            }
            return this.unitDao;
        }
    }

    @Override
    public BookNotHaveProjectDao bookNotHaveProjectDao() {
        if (this.sessionDao != null) {
            return this.sessionDao;
        }
        synchronized (this) {
            if (this.sessionDao == null) {
                this.sessionDao = new BookNotHaveProjectDaoImpl(this);
            }
            return this.sessionDao;
        }
    }

    @Override
    public ProjectDao projectDao() {
        if (this.booksNotHaveProjectDao != null) {
            return this.booksNotHaveProjectDao;
        }
        synchronized (this) {
            if (this.booksNotHaveProjectDao == null) {
                this.booksNotHaveProjectDao = new GoalDaoImpl(this);
            }
            return this.booksNotHaveProjectDao;
        }
    }

    @Override
    public UnitDao unitDao() {
        if (this.bookDao != null) {
            return this.bookDao;
        }
        synchronized (this) {
            if (this.bookDao == null) {
                this.bookDao = new UserDaoImpl(this);
            }
            return this.bookDao;
        }
    }

    @Override
    public ReservedDao reservedDao() {
        if (this.goalDao != null) {
            return this.goalDao;
        }
        synchronized (this) {
            if (this.goalDao == null) {
                this.goalDao = new ReservedDaoImpl(this);
            }
            return this.goalDao;
        }
    }

    @Override
    public ProfileDao profileDao() {
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UnitDaoImpl(this);
            }
            return this.userDao;
        }
    }

    @Override
    public ProjectBookDao projectBookDao() {
        if (this.dateTimeDao != null) {
            return this.dateTimeDao;
        }
        synchronized (this) {
            if (this.dateTimeDao == null) {
                this.dateTimeDao = new ProjectBookDaoImpl(this);
            }
            return this.dateTimeDao;
        }
    }

    @Override
    public SessionDao sessionDao() {
        if (this.projectGoalsDao != null) {
            return this.projectGoalsDao;
        }
        synchronized (this) {
            if (this.projectGoalsDao == null) {
                this.projectGoalsDao = new PlanDaoImpl(this);
            }
            return this.projectGoalsDao;
        }
    }

    @Override
    public GoalDao goalDao() {
        if (this.todoDao != null) {
            return this.todoDao;
        }
        synchronized (this) {
            if (this.todoDao == null) {
                this.todoDao = new TodoDaoImpl(this);
            }
            return this.todoDao;
        }
    }

    @Override
    public ProjectGoalDao projectGoalDao() {
        if (this.planDao != null) {
            return this.planDao;
        }
        synchronized (this) {
            if (this.planDao == null) {
                this.planDao = new ProjectGoalDaoImpl(this);
            }
            return this.planDao;
        }
    }

    @Override
    public ReportQueries reportQueries() {
        if (this.miniTaskDao != null) {
            return this.miniTaskDao;
        }
        synchronized (this) {
            if (this.miniTaskDao == null) {
                this.miniTaskDao = new ProjectDaoImpl(this);
            }
            return this.miniTaskDao;
        }
    }

    @Override
    public ReminderDao reminderDao() {
        if (this.alarmDao != null) {
            return this.alarmDao;
        }
        synchronized (this) {
            if (this.alarmDao == null) {
                this.alarmDao = new TagDaoImpl(this);
            }
            return this.alarmDao;
        }
    }

    @Override
    public AlarmDao alarmDao() {
        if (this.labelDao != null) {
            return this.labelDao;
        }
        synchronized (this) {
            if (this.labelDao == null) {
                this.labelDao = new AlarmDaoImpl(this);
            }
            return this.labelDao;
        }
    }

    @Override
    public SubTaskDao subTaskDao() {
        if (this.checklistDao != null) {
            return this.checklistDao;
        }
        synchronized (this) {
            if (this.checklistDao == null) {
                this.checklistDao = new SubTasksDaoImpl(this);
            }
            return this.checklistDao;
        }
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "units", "tags", "books", "project", "goal", "date_time", "project_goals", "Users", "alarm", "plans", "todo", "miniTasks", "project_books", "BooksNotHaveProject");
    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate is created with schema version 2. After it, RoomOpenHelper receives the
        // identity hash and a legacy hash. On later opens it compares these with the hash stored
        // in room_master_table to decide whether the existing file matches this schema.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // unitId is declared NOT NULL here, and onValidateSchema expects notNull true for
                // it; the two declarations must change together or validation fails on the next
                // open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `units` (`unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `unitName` TEXT)");
                // Unique index on unitName: a second row with the same non-null name violates it,
                // while SQLite lets several rows with a NULL name coexist.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `unitPro` ON `units` (`unitName`)");
                // tag_id has no NOT NULL, unlike the other AUTOINCREMENT keys, and the validation
                // entry for tag_id expects notNull false to match.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`tag_id` INTEGER PRIMARY KEY AUTOINCREMENT, `tag_name` TEXT, `tag_color` INTEGER NOT NULL)");
                // Keeps tag_name distinct in the same way as unitPro does for unit names.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_tag_name` ON `tags` (`tag_name`)");
                // Books are keyed by the text column book_link rather than a number. project_books
                // and BooksNotHaveProject reference that text, so with ON UPDATE CASCADE a changed
                // link is rewritten in both link tables.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `books` (`book_link` TEXT NOT NULL, `book_name` TEXT, `book_pages` INTEGER NOT NULL, `book_pages_done` INTEGER NOT NULL, `description` TEXT, `isArchive` INTEGER NOT NULL, PRIMARY KEY(`book_link`))");
                // Deleting a tag or unit keeps the project row and sets project_tag_id or unitId
                // to NULL. Changing a tag_id or unitId cascades into these columns. The unique
                // index pro on the next line keeps project_name distinct.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `project` (`project_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `project_name` TEXT, `description` TEXT, `createDate` INTEGER, `isArchive` INTEGER NOT NULL, `project_tag_id` INTEGER, `unitId` INTEGER, FOREIGN KEY(`project_tag_id`) REFERENCES `tags`(`tag_id`) ON UPDATE CASCADE ON DELETE SET NULL , FOREIGN KEY(`unitId`) REFERENCES `units`(`unitId`) ON UPDATE CASCADE ON DELETE SET NULL )");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `pro` ON `project` (`project_name`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `goal` (`goal_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `goal_name` TEXT, `goal_score` INTEGER NOT NULL, `startDate` INTEGER, `endDate` INTEGER, `goal_hours` REAL NOT NULL, `goal_description` TEXT, `has_project_parent` INTEGER NOT NULL, `hours_done` REAL NOT NULL, `isArchive` INTEGER NOT NULL)");
                // Example: with foreign keys on, deleting project 5 also deletes every date_time,
                // plans, miniTasks, project_goals and project_books row whose project_id is 5.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `date_time` (`date_time_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `project_hours` REAL NOT NULL, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Link table between goals and projects. The composite primary key allows each
                // goal–project pair once, and deleting either the goal or the project removes the
                // link.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `project_goals` (`goal_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, PRIMARY KEY(`goal_id`, `project_id`), FOREIGN KEY(`goal_id`) REFERENCES `goal`(`goal_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`user_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_name` TEXT, `prize_name` TEXT, `prize_score` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `alarm` (`alarmId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER, `duration` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `plans` (`plan_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `minutes` REAL NOT NULL, `notes` TEXT, `date` INTEGER, `isListValueTru` TEXT, `descriptionList` TEXT, `repeatType` TEXT, `project_id` INTEGER NOT NULL, FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `todo` (`todoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `notes` TEXT, `isListValueTru` TEXT, `descriptionList` TEXT, `todoColor` INTEGER NOT NULL, `isArchive` INTEGER NOT NULL, `alarmId` INTEGER, FOREIGN KEY(`alarmId`) REFERENCES `alarm`(`alarmId`) ON UPDATE CASCADE ON DELETE SET NULL )");
                // A mini task is removed when either its plan or its project is deleted. Deleting
                // a project reaches it both directly and through the plans cascade.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `miniTasks` (`miniTaskId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `plan_id` INTEGER NOT NULL, `project_id` INTEGER NOT NULL, `isTrue` INTEGER NOT NULL, `describe` TEXT, FOREIGN KEY(`plan_id`) REFERENCES `plans`(`plan_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `project_books` (`project_id` INTEGER NOT NULL, `book_link` TEXT NOT NULL, PRIMARY KEY(`project_id`, `book_link`), FOREIGN KEY(`project_id`) REFERENCES `project`(`project_id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`book_link`) REFERENCES `books`(`book_link`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Holds only a book_link key, so its row disappears when the book is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BooksNotHaveProject` (`book_link` TEXT NOT NULL, PRIMARY KEY(`book_link`), FOREIGN KEY(`book_link`) REFERENCES `books`(`book_link`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Room's bookkeeping table; later opens read the identity hash from this row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored hash literal must equal the identity hash passed to RoomOpenHelper
                // after the delegate, or Room treats the file as a different schema on the next
                // open.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '88aaa56db346eccb07ac6c8c71ade5ec')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `units`");
                _db.execSQL("DROP TABLE IF EXISTS `tags`");
                _db.execSQL("DROP TABLE IF EXISTS `books`");
                _db.execSQL("DROP TABLE IF EXISTS `project`");
                _db.execSQL("DROP TABLE IF EXISTS `goal`");
                _db.execSQL("DROP TABLE IF EXISTS `date_time`");
                _db.execSQL("DROP TABLE IF EXISTS `project_goals`");
                _db.execSQL("DROP TABLE IF EXISTS `Users`");
                _db.execSQL("DROP TABLE IF EXISTS `alarm`");
                _db.execSQL("DROP TABLE IF EXISTS `plans`");
                _db.execSQL("DROP TABLE IF EXISTS `todo`");
                _db.execSQL("DROP TABLE IF EXISTS `miniTasks`");
                _db.execSQL("DROP TABLE IF EXISTS `project_books`");
                _db.execSQL("DROP TABLE IF EXISTS `BooksNotHaveProject`");
                // mCallbacks is null when no callbacks were registered, hence the check. The size
                // is read once before the loop, and this pattern repeats in onCreate and onOpen.
                List<RoomDatabase.Callback> list = DB_Main_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        DB_Main_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                List<RoomDatabase.Callback> list = DB_Main_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        DB_Main_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                DB_Main_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Prepares the tracker's own bookkeeping on this connection so writes to the
                // fourteen tables can be reported to observers.
                DB_Main_Impl.this.internalInitInvalidationTracker(_db);
                List<RoomDatabase.Callback> list = DB_Main_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        DB_Main_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsUnits = new HashMap<>(2);
                // Example: unitId is expected as INTEGER, not null, and first primary key column.
                // If an existing file had unitId nullable, the equals check below fails and the
                // units message is returned.
                _columnsUnits.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 1, null, 1));
                _columnsUnits.put("unitName", new TableInfo.Column("unitName", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUnits = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUnits = new HashSet<>(1);
                // Index arguments are name, unique flag, columns and sort orders, so this expects
                // the unique ascending unitPro index built by createAllTables.
                _indicesUnits.add(new TableInfo.Index("unitPro", true, Arrays.asList("unitName"), Arrays.asList("ASC")));
                TableInfo _infoUnits = new TableInfo("units", _columnsUnits, _foreignKeysUnits, _indicesUnits);
                TableInfo _existingUnits = TableInfo.read(_db, "units");
                // A failed result here stops the open; the Expected and Found strings let a
                // maintainer see which column, key or index differs.
                if (!_infoUnits.equals(_existingUnits)) {
                    return new RoomOpenHelper.ValidationResult(false, "units(com.rennero.felengaz.database.entities.Units).\n Expected:\n" + _infoUnits + "\n Found:\n" + _existingUnits);
                }
                HashMap<String, TableInfo.Column> _columnsTags = new HashMap<>(3);
                // notNull false matches the tags CREATE TABLE, where tag_id lacks NOT NULL.
                _columnsTags.put("tag_id", new TableInfo.Column("tag_id", "INTEGER", false, 1, null, 1));
                _columnsTags.put("tag_name", new TableInfo.Column("tag_name", "TEXT", false, 0, null, 1));
                _columnsTags.put("tag_color", new TableInfo.Column("tag_color", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTags = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesTags = new HashSet<>(1);
                _indicesTags.add(new TableInfo.Index("index_tags_tag_name", true, Arrays.asList("tag_name"), Arrays.asList("ASC")));
                TableInfo _infoTags = new TableInfo("tags", _columnsTags, _foreignKeysTags, _indicesTags);
                TableInfo _existingTags = TableInfo.read(_db, "tags");
                if (!_infoTags.equals(_existingTags)) {
                    return new RoomOpenHelper.ValidationResult(false, "tags(com.rennero.felengaz.database.entities.Tags).\n Expected:\n" + _infoTags + "\n Found:\n" + _existingTags);
                }
                HashMap<String, TableInfo.Column> _columnsBooks = new HashMap<>(6);
                // Primary key position 1 on a TEXT column matches PRIMARY KEY(book_link) in the
                // books table.
                _columnsBooks.put("book_link", new TableInfo.Column("book_link", "TEXT", true, 1, null, 1));
                _columnsBooks.put("book_name", new TableInfo.Column("book_name", "TEXT", false, 0, null, 1));
                _columnsBooks.put("book_pages", new TableInfo.Column("book_pages", "INTEGER", true, 0, null, 1));
                _columnsBooks.put("book_pages_done", new TableInfo.Column("book_pages_done", "INTEGER", true, 0, null, 1));
                _columnsBooks.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsBooks.put("isArchive", new TableInfo.Column("isArchive", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBooks = new HashSet<>(0);
                // An empty index set: books declares no index in createAllTables.
                HashSet<TableInfo.Index> _indicesBooks = new HashSet<>(0);
                TableInfo _infoBooks = new TableInfo("books", _columnsBooks, _foreignKeysBooks, _indicesBooks);
                TableInfo _existingBooks = TableInfo.read(_db, "books");
                if (!_infoBooks.equals(_existingBooks)) {
                    return new RoomOpenHelper.ValidationResult(false, "books(com.rennero.felengaz.database.entities.Books).\n Expected:\n" + _infoBooks + "\n Found:\n" + _existingBooks);
                }
                HashMap<String, TableInfo.Column> _columnsProject = new HashMap<>(7);
                _columnsProject.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, 1));
                _columnsProject.put("project_name", new TableInfo.Column("project_name", "TEXT", false, 0, null, 1));
                _columnsProject.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsProject.put("createDate", new TableInfo.Column("createDate", "INTEGER", false, 0, null, 1));
                _columnsProject.put("isArchive", new TableInfo.Column("isArchive", "INTEGER", true, 0, null, 1));
                _columnsProject.put("project_tag_id", new TableInfo.Column("project_tag_id", "INTEGER", false, 0, null, 1));
                _columnsProject.put("unitId", new TableInfo.Column("unitId", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProject = new HashSet<>(2);
                // ForeignKey arguments are the referenced table, on-delete action, on-update
                // action, local columns and referenced columns. This entry therefore expects ON
                // DELETE SET NULL ON UPDATE CASCADE from project_tag_id to tags.tag_id.
                _foreignKeysProject.add(new TableInfo.ForeignKey("tags", "SET NULL", "CASCADE", Arrays.asList("project_tag_id"), Arrays.asList("tag_id")));
                _foreignKeysProject.add(new TableInfo.ForeignKey("units", "SET NULL", "CASCADE", Arrays.asList("unitId"), Arrays.asList("unitId")));
                HashSet<TableInfo.Index> _indicesProject = new HashSet<>(1);
                // Expects the unique index pro on project_name, the same one created right after
                // the project table.
                _indicesProject.add(new TableInfo.Index("pro", true, Arrays.asList("project_name"), Arrays.asList("ASC")));
                TableInfo _infoProject = new TableInfo("project", _columnsProject, _foreignKeysProject, _indicesProject);
                TableInfo _existingProject = TableInfo.read(_db, "project");
                if (!_infoProject.equals(_existingProject)) {
                    return new RoomOpenHelper.ValidationResult(false, "project(com.rennero.felengaz.database.entities.Project).\n Expected:\n" + _infoProject + "\n Found:\n" + _existingProject);
                }
                HashMap<String, TableInfo.Column> _columnsGoal = new HashMap<>(10);
                _columnsGoal.put("goal_id", new TableInfo.Column("goal_id", "INTEGER", true, 1, null, 1));
                _columnsGoal.put("goal_name", new TableInfo.Column("goal_name", "TEXT", false, 0, null, 1));
                _columnsGoal.put("goal_score", new TableInfo.Column("goal_score", "INTEGER", true, 0, null, 1));
                _columnsGoal.put("startDate", new TableInfo.Column("startDate", "INTEGER", false, 0, null, 1));
                _columnsGoal.put("endDate", new TableInfo.Column("endDate", "INTEGER", false, 0, null, 1));
                // REAL with notNull true matches goal_hours REAL NOT NULL; hours_done below
                // follows the same rule.
                _columnsGoal.put("goal_hours", new TableInfo.Column("goal_hours", "REAL", true, 0, null, 1));
                _columnsGoal.put("goal_description", new TableInfo.Column("goal_description", "TEXT", false, 0, null, 1));
                _columnsGoal.put("has_project_parent", new TableInfo.Column("has_project_parent", "INTEGER", true, 0, null, 1));
                _columnsGoal.put("hours_done", new TableInfo.Column("hours_done", "REAL", true, 0, null, 1));
                _columnsGoal.put("isArchive", new TableInfo.Column("isArchive", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysGoal = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesGoal = new HashSet<>(0);
                TableInfo _infoGoal = new TableInfo("goal", _columnsGoal, _foreignKeysGoal, _indicesGoal);
                TableInfo _existingGoal = TableInfo.read(_db, "goal");
                if (!_infoGoal.equals(_existingGoal)) {
                    return new RoomOpenHelper.ValidationResult(false, "goal(com.rennero.felengaz.database.entities.Goal).\n Expected:\n" + _infoGoal + "\n Found:\n" + _existingGoal);
                }
                HashMap<String, TableInfo.Column> _columnsDateTime = new HashMap<>(4);
                _columnsDateTime.put("date_time_id", new TableInfo.Column("date_time_id", "INTEGER", true, 1, null, 1));
                _columnsDateTime.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsDateTime.put("project_hours", new TableInfo.Column("project_hours", "REAL", true, 0, null, 1));
                _columnsDateTime.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDateTime = new HashSet<>(1);
                // Both actions are CASCADE, matching the date_time clause that deletes and updates
                // rows together with their project.
                _foreignKeysDateTime.add(new TableInfo.ForeignKey("project", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("project_id")));
                HashSet<TableInfo.Index> _indicesDateTime = new HashSet<>(0);
                TableInfo _infoDateTime = new TableInfo("date_time", _columnsDateTime, _foreignKeysDateTime, _indicesDateTime);
                TableInfo _existingDateTime = TableInfo.read(_db, "date_time");
                if (!_infoDateTime.equals(_existingDateTime)) {
                    return new RoomOpenHelper.ValidationResult(false, "date_time(com.rennero.felengaz.database.entities.Date_Time).\n Expected:\n" + _infoDateTime + "\n Found:\n" + _existingDateTime);
                }
                HashMap<String, TableInfo.Column> _columnsProjectGoals = new HashMap<>(2);
                _columnsProjectGoals.put("goal_id", new TableInfo.Column("goal_id", "INTEGER", true, 1, null, 1));
                // Position 2 marks project_id as the second column of the composite key, after
                // goal_id, as in PRIMARY KEY(goal_id, project_id).
                _columnsProjectGoals.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 2, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProjectGoals = new HashSet<>(2);
                _foreignKeysProjectGoals.add(new TableInfo.ForeignKey("goal", "CASCADE", "CASCADE", Arrays.asList("goal_id"), Arrays.asList("goal_id")));
                _foreignKeysProjectGoals.add(new TableInfo.ForeignKey("project", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("project_id")));
                HashSet<TableInfo.Index> _indicesProjectGoals = new HashSet<>(0);
                TableInfo _infoProjectGoals = new TableInfo("project_goals", _columnsProjectGoals, _foreignKeysProjectGoals, _indicesProjectGoals);
                TableInfo _existingProjectGoals = TableInfo.read(_db, "project_goals");
                if (!_infoProjectGoals.equals(_existingProjectGoals)) {
                    return new RoomOpenHelper.ValidationResult(false, "project_goals(com.rennero.felengaz.database.entities.Goals_has_projects).\n Expected:\n" + _infoProjectGoals + "\n Found:\n" + _existingProjectGoals);
                }
                HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<>(4);
                _columnsUsers.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
                _columnsUsers.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                _columnsUsers.put("prize_name", new TableInfo.Column("prize_name", "TEXT", false, 0, null, 1));
                _columnsUsers.put("prize_score", new TableInfo.Column("prize_score", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesUsers = new HashSet<>(0);
                TableInfo _infoUsers = new TableInfo("Users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                // The table name is read with its capital letter, the same spelling used in
                // createAllTables and the tracker list.
                TableInfo _existingUsers = TableInfo.read(_db, "Users");
                if (!_infoUsers.equals(_existingUsers)) {
                    return new RoomOpenHelper.ValidationResult(false, "Users(com.rennero.felengaz.database.entities.Users).\n Expected:\n" + _infoUsers + "\n Found:\n" + _existingUsers);
                }
                HashMap<String, TableInfo.Column> _columnsAlarm = new HashMap<>(3);
                _columnsAlarm.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", true, 1, null, 1));
                _columnsAlarm.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsAlarm.put("duration", new TableInfo.Column("duration", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysAlarm = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesAlarm = new HashSet<>(0);
                TableInfo _infoAlarm = new TableInfo("alarm", _columnsAlarm, _foreignKeysAlarm, _indicesAlarm);
                TableInfo _existingAlarm = TableInfo.read(_db, "alarm");
                if (!_infoAlarm.equals(_existingAlarm)) {
                    return new RoomOpenHelper.ValidationResult(false, "alarm(com.rennero.felengaz.database.entities.MyAlarm).\n Expected:\n" + _infoAlarm + "\n Found:\n" + _existingAlarm);
                }
                HashMap<String, TableInfo.Column> _columnsPlan = new HashMap<>(8);
                _columnsPlan.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 1, null, 1));
                _columnsPlan.put("minutes", new TableInfo.Column("minutes", "REAL", true, 0, null, 1));
                _columnsPlan.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsPlan.put("date", new TableInfo.Column("date", "INTEGER", false, 0, null, 1));
                _columnsPlan.put("isListValueTru", new TableInfo.Column("isListValueTru", "TEXT", false, 0, null, 1));
                _columnsPlan.put("descriptionList", new TableInfo.Column("descriptionList", "TEXT", false, 0, null, 1));
                _columnsPlan.put("repeatType", new TableInfo.Column("repeatType", "TEXT", false, 0, null, 1));
                _columnsPlan.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysPlan = new HashSet<>(1);
                // Plans depend on their project with cascading delete and update, which the plans
                // CREATE TABLE also declares.
                _foreignKeysPlan.add(new TableInfo.ForeignKey("project", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("project_id")));
                HashSet<TableInfo.Index> _indicesPlan = new HashSet<>(0);
                TableInfo _infoPlan = new TableInfo("plans", _columnsPlan, _foreignKeysPlan, _indicesPlan);
                TableInfo _existingPlan = TableInfo.read(_db, "plans");
                if (!_infoPlan.equals(_existingPlan)) {
                    return new RoomOpenHelper.ValidationResult(false, "plans(com.rennero.felengaz.database.entities.Plans).\n Expected:\n" + _infoPlan + "\n Found:\n" + _existingPlan);
                }
                HashMap<String, TableInfo.Column> _columnsTodo = new HashMap<>(8);
                _columnsTodo.put("todoId", new TableInfo.Column("todoId", "INTEGER", true, 1, null, 1));
                _columnsTodo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsTodo.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsTodo.put("isListValueTru", new TableInfo.Column("isListValueTru", "TEXT", false, 0, null, 1));
                _columnsTodo.put("descriptionList", new TableInfo.Column("descriptionList", "TEXT", false, 0, null, 1));
                _columnsTodo.put("todoColor", new TableInfo.Column("todoColor", "INTEGER", true, 0, null, 1));
                _columnsTodo.put("isArchive", new TableInfo.Column("isArchive", "INTEGER", true, 0, null, 1));
                _columnsTodo.put("alarmId", new TableInfo.Column("alarmId", "INTEGER", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTodo = new HashSet<>(1);
                // Expects ON DELETE SET NULL toward alarm, so alarmId stays nullable in the column
                // entry above.
                _foreignKeysTodo.add(new TableInfo.ForeignKey("alarm", "SET NULL", "CASCADE", Arrays.asList("alarmId"), Arrays.asList("alarmId")));
                HashSet<TableInfo.Index> _indicesTodo = new HashSet<>(0);
                TableInfo _infoTodo = new TableInfo("todo", _columnsTodo, _foreignKeysTodo, _indicesTodo);
                TableInfo _existingTodo = TableInfo.read(_db, "todo");
                if (!_infoTodo.equals(_existingTodo)) {
                    return new RoomOpenHelper.ValidationResult(false, "todo(com.rennero.felengaz.database.entities.MyToDoList).\n Expected:\n" + _infoTodo + "\n Found:\n" + _existingTodo);
                }
                HashMap<String, TableInfo.Column> _columnsMiniTasks = new HashMap<>(5);
                _columnsMiniTasks.put("miniTaskId", new TableInfo.Column("miniTaskId", "INTEGER", true, 1, null, 1));
                _columnsMiniTasks.put("plan_id", new TableInfo.Column("plan_id", "INTEGER", true, 0, null, 1));
                _columnsMiniTasks.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 0, null, 1));
                _columnsMiniTasks.put("isTrue", new TableInfo.Column("isTrue", "INTEGER", true, 0, null, 1));
                _columnsMiniTasks.put("describe", new TableInfo.Column("describe", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysMiniTasks = new HashSet<>(2);
                // Mini tasks carry two foreign keys, one to plans and one to project, and both
                // must be present for the set comparison to match.
                _foreignKeysMiniTasks.add(new TableInfo.ForeignKey("plans", "CASCADE", "CASCADE", Arrays.asList("plan_id"), Arrays.asList("plan_id")));
                _foreignKeysMiniTasks.add(new TableInfo.ForeignKey("project", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("project_id")));
                HashSet<TableInfo.Index> _indicesMiniTasks = new HashSet<>(0);
                TableInfo _infoMiniTasks = new TableInfo("miniTasks", _columnsMiniTasks, _foreignKeysMiniTasks, _indicesMiniTasks);
                TableInfo _existingMiniTasks = TableInfo.read(_db, "miniTasks");
                if (!_infoMiniTasks.equals(_existingMiniTasks)) {
                    return new RoomOpenHelper.ValidationResult(false, "miniTasks(com.rennero.felengaz.database.entities.MiniTasks).\n Expected:\n" + _infoMiniTasks + "\n Found:\n" + _existingMiniTasks);
                }
                HashMap<String, TableInfo.Column> _columnsProjectBooks = new HashMap<>(2);
                _columnsProjectBooks.put("project_id", new TableInfo.Column("project_id", "INTEGER", true, 1, null, 1));
                // book_link is the second key column here, after project_id, and it is TEXT
                // because it references the text key of books.
                _columnsProjectBooks.put("book_link", new TableInfo.Column("book_link", "TEXT", true, 2, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysProjectBooks = new HashSet<>(2);
                _foreignKeysProjectBooks.add(new TableInfo.ForeignKey("project", "CASCADE", "CASCADE", Arrays.asList("project_id"), Arrays.asList("project_id")));
                _foreignKeysProjectBooks.add(new TableInfo.ForeignKey("books", "CASCADE", "CASCADE", Arrays.asList("book_link"), Arrays.asList("book_link")));
                HashSet<TableInfo.Index> _indicesProjectBooks = new HashSet<>(0);
                TableInfo _infoProjectBooks = new TableInfo("project_books", _columnsProjectBooks, _foreignKeysProjectBooks, _indicesProjectBooks);
                TableInfo _existingProjectBooks = TableInfo.read(_db, "project_books");
                if (!_infoProjectBooks.equals(_existingProjectBooks)) {
                    return new RoomOpenHelper.ValidationResult(false, "project_books(com.rennero.felengaz.database.entities.Project_Has_Books).\n Expected:\n" + _infoProjectBooks + "\n Found:\n" + _existingProjectBooks);
                }
                HashMap<String, TableInfo.Column> _columnsBooksNotHaveProject = new HashMap<>(1);
                _columnsBooksNotHaveProject.put("book_link", new TableInfo.Column("book_link", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysBooksNotHaveProject = new HashSet<>(1);
                // The single key column also references books, with cascade on both delete and
                // update.
                _foreignKeysBooksNotHaveProject.add(new TableInfo.ForeignKey("books", "CASCADE", "CASCADE", Arrays.asList("book_link"), Arrays.asList("book_link")));
                HashSet<TableInfo.Index> _indicesBooksNotHaveProject = new HashSet<>(0);
                TableInfo _infoBooksNotHaveProject = new TableInfo("BooksNotHaveProject", _columnsBooksNotHaveProject, _foreignKeysBooksNotHaveProject, _indicesBooksNotHaveProject);
                TableInfo _existingBooksNotHaveProject = TableInfo.read(_db, "BooksNotHaveProject");
                if (!_infoBooksNotHaveProject.equals(_existingBooksNotHaveProject)) {
                    return new RoomOpenHelper.ValidationResult(false, "BooksNotHaveProject(com.rennero.felengaz.database.entities.BooksNotHaveProject).\n Expected:\n" + _infoBooksNotHaveProject + "\n Found:\n" + _existingBooksNotHaveProject);
                }
                // Reached only when all fourteen tables matched their expected structure.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "88aaa56db346eccb07ac6c8c71ade5ec", "e1bc6581278c3551315fd071255c8e29");
        // The configuration supplies the context and the file name used to build the real helper.
        Context context = configuration.context;
        String str = configuration.name;
        // A context is required by the SupportSQLiteOpenHelper builder; without one the method
        // throws IllegalArgumentException instead of building a helper.
        if (context != null) {
            // The factory from the configuration builds the helper, with the RoomOpenHelper as its
            // callback, so create, upgrade and open events reach the delegate above.
            return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(str)
                    .callback(openHelper)
                    .build());
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    @Override
    public void clearAllTables() {
        // Rejects calls on the main thread unless the database was configured to allow them, since
        // the deletes, checkpoint and VACUUM below all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Foreign keys are switched off so that tables can be emptied in any order.
            _db.execSQL("PRAGMA foreign_keys = FALSE");
            super.beginTransaction();
            for (String table : new String[]{"units", "tags", "books", "project", "goal", "date_time", "project_goals", "Users", "alarm", "plans", "todo", "miniTasks", "project_books", "BooksNotHaveProject"}) {
                // With foreign keys off, deleting parent tables such as units or project before
                // their child tables neither fails nor triggers cascades.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            // Without this mark, endTransaction rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // The finally block runs even when a delete throws. The transaction ends, rolled back
            // unless it was marked successful; foreign keys are turned back on; and the
            // write-ahead log is checkpointed.
            super.endTransaction();
            _db.execSQL("PRAGMA foreign_keys = TRUE");
            // The cursor is closed at once; the query runs only for the side effect of the full
            // checkpoint.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // on this connection is still open; otherwise it shrinks the file after the deletes.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(BookDao.class, Collections.emptyList());
        _typeConvertersMap.put(ProfileDao.class, Collections.emptyList());
        _typeConvertersMap.put(ProjectBookDao.class, Collections.emptyList());
        _typeConvertersMap.put(DateTimeDao.class, Collections.emptyList());
        _typeConvertersMap.put(ProjectGoalDao.class, Collections.emptyList());
        _typeConvertersMap.put(ProjectDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReportQueries.class, Collections.emptyList());
        _typeConvertersMap.put(UnitDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReminderDao.class, Collections.emptyList());
        _typeConvertersMap.put(SessionDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookNotHaveProjectDao.class, Collections.emptyList());
        _typeConvertersMap.put(SubTaskDao.class, Collections.emptyList());
        _typeConvertersMap.put(ReservedDao.class, Collections.emptyList());
        _typeConvertersMap.put(AlarmDao.class, Collections.emptyList());
        _typeConvertersMap.put(GoalDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
