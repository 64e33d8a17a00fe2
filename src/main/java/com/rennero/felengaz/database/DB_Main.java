/*
 * Room database for the app, created once per process through getInstance. getInstance adds the
 * schema 1→2 migration and a destructive fallback for any other version change. It also registers
 * a callback that runs PopulateDbTask when the database file is first created. PopulateDbTask
 * seeds unit and tag rows through the DAOs exposed by the abstract accessors.
 */
package com.rennero.felengaz.database;

import android.content.Context;
import android.os.AsyncTask;

import com.rennero.felengaz.App;
import com.rennero.felengaz.R;

import androidx.core.content.ContextCompat;

import app.dao.AlarmDao;
import app.dao.BookDao;
import app.dao.BookNotHaveProjectDao;
import app.dao.DateTimeDao;
import app.dao.GoalDao;
import app.dao.ProfileDao;
import app.dao.ProjectBookDao;
import app.dao.ProjectDao;
import app.dao.ProjectGoalDao;
import app.dao.ReminderDao;
import app.dao.ReportQueries;
import app.dao.ReservedDao;
import app.dao.SessionDao;
import dao.SubTaskDao;
import app.dao.UnitDao;

import model.Page;
import model.Tag;
import model.Unit;

import androidx.room.migration.Migration;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class DB_Main extends RoomDatabase {

    /**
     * Set by getInstance and read by populateCallback when it starts the seeding task.
     */
    public static DB_Main instance;
    public abstract BookDao bookDao();
    public abstract DateTimeDao dateTimeDao();
    public abstract ProjectDao projectDao();
    public abstract ProjectGoalDao projectGoalDao();
    public abstract ReservedDao reservedDao();
    public abstract AlarmDao alarmDao();
    public abstract GoalDao goalDao();
    public abstract SessionDao sessionDao();
    public abstract SubTaskDao subTaskDao();
    public abstract ReportQueries reportQueries();
    public abstract ProjectBookDao projectBookDao();
    public abstract ReminderDao reminderDao();
    public abstract ProfileDao profileDao();
    public abstract UnitDao unitDao();
    public abstract BookNotHaveProjectDao bookNotHaveProjectDao();

    /**
     * synchronized, so concurrent first calls build only one database. The application context is
     * used so that no caller's context is held.
     */
    public static synchronized DB_Main getInstance(Context context){
        if (instance==null){
            RoomDatabase.Builder<DB_Main> db = Room.databaseBuilder(context.getApplicationContext(), DB_Main.class, "system_to_do");
            // Only the 1→2 step has a migration; with fallbackToDestructiveMigration, any other
            // version change drops and recreates the tables, losing their data.
            db.addMigrations(MIGRATION_1_2);
            db.fallbackToDestructiveMigration();
            // register the callback that fills the database on first creation
            RoomDatabase.Callback callback = populateCallback;
            db.addCallback(callback);
            instance = db.build();
        }
        return instance;
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Migration 1→2: the units table is created first, because the rebuilt project table
            // references it.
            database.execSQL("CREATE TABLE units (unitId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,unitName TEXT)");
            // Unit names must be unique; inserting a duplicate name fails on this index.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS unitPro ON units(unitName) ");
            // SQLite cannot add a foreign key to an existing table, so project is rebuilt as
            // new_project, its rows are copied, the old table is dropped and the new one is
            // renamed.
            database.execSQL("CREATE TABLE IF NOT EXISTS new_project (project_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,project_name TEXT ,description TEXT ,createDate INTEGER ,isArchive INTEGER NOT NULL,project_tag_id INTEGER,unitId INTEGER ,FOREIGN KEY(`unitId`) REFERENCES `units`(`unitId`) ON UPDATE CASCADE ON DELETE SET NULL,FOREIGN KEY(`project_tag_id`) REFERENCES `tags`(`tag_id`) ON UPDATE CASCADE ON DELETE SET NULL )");
            // unitId is not in the column list, so every copied project starts with a NULL unitId.
            database.execSQL("INSERT INTO new_project (project_id, project_name,description,createDate,isArchive,project_tag_id) SELECT project_id, project_name,description,createDate,isArchive,project_tag_id FROM project");
            database.execSQL("DROP TABLE project");
            database.execSQL("ALTER TABLE new_project RENAME TO project");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS pro ON project(project_name) ");
        }
    };

    /**
     * onCreate fires only when the database file is first created, not on later opens. Room opens
     * the file lazily after build has returned, so instance is already set here.
     */
    public static RoomDatabase.Callback populateCallback = new RoomDatabase.Callback() {
        @Override
        public void onCreate(SupportSQLiteDatabase db) {
            new PopulateDbTask(instance).execute();
        }
    };

    /**
     * Each field holds the DAO given by its type, not its name; for example, projectDao holds
     * db.unitDao() and tagDao holds db.reminderDao().
     */
    public static class PopulateDbTask extends AsyncTask<Void, Void, Void> {
        public BookDao attachmentDao;
        public ProjectGoalDao historyDao;
        public ReportQueries taskDao;
        public UnitDao projectDao;
        public ReminderDao tagDao;
        public ProfileDao unitDao;
        public SessionDao checklistDao;
        public ProjectBookDao noteDao;
        public BookNotHaveProjectDao reminderDao;
        public SubTaskDao subTaskDao;
        public ReservedDao archiveDao;
        public AlarmDao labelDao;
        public GoalDao statsDao;
        public DateTimeDao categoryDao;
        public ProjectDao colorDao;

        public PopulateDbTask(DB_Main db) {
            attachmentDao = db.bookDao();
            categoryDao = db.dateTimeDao();
            unitDao = db.profileDao();
            historyDao = db.projectGoalDao();
            colorDao = db.projectDao();
            taskDao = db.reportQueries();
            projectDao = db.unitDao();
            tagDao = db.reminderDao();
            checklistDao = db.sessionDao();
            noteDao = db.projectBookDao();
            reminderDao = db.bookNotHaveProjectDao();
            subTaskDao = db.subTaskDao();
            archiveDao = db.reservedDao();
            labelDao = db.alarmDao();
            statsDao = db.goalDao();
        }

        /**
         * Runs on a background thread, as Room requires for these DAO writes.
         */
        @Override
        public Void doInBackground(Void... voids) {
            //Unit
            Page unit = new Page("111","111",15);
            projectDao.insertUnit(unit);
            unit.id = 1;
            projectDao.updateUnit(unit);
            // One Unit row for each entry in R.array.units, inserted through the ProfileDao field.
            String[] units=App.instance.getResources().getStringArray(R.array.units);
            for (String u:units
            ) {
                Unit unit1 = new Unit(u);
                unitDao.insertUnit(unit1);
            }
            //tags
            tagDao.insertReminder(new Tag(App.instance.getString(R.string.work), ContextCompat.getColor(App.instance, R.color.red_300)));
            tagDao.insertReminder(new Tag(App.instance.getString(R.string.studying), ContextCompat.getColor(App.instance, R.color.deep_purple_300)));
            tagDao.insertReminder(new Tag(App.instance.getString(R.string.personal_life), ContextCompat.getColor(App.instance, R.color.light_blue_400)));
            tagDao.insertReminder(new Tag(App.instance.getString(R.string.entertainment), ContextCompat.getColor(App.instance, R.color.green_700)));
            tagDao.insertReminder(new Tag(App.instance.getString(R.string.other), ContextCompat.getColor(App.instance, R.color.pink_400)));

            return null;
        }
    }


}
