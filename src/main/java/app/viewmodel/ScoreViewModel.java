package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.ReminderDao;
import model.Tag;

/**
 * Wraps the ReminderDao from getTagDao. items holds the Tag list from getAllReminders, read once
 * here.
 */
public class ScoreViewModel {
    public ReminderDao dao;

    public LiveData<List<Tag>> items;
    public ScoreViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.reminderDao();
        items=dao.getAllReminders();
    }

    /**
     * Inserts the first Tag passed. No row id is returned.
     */
    public static class ScoreQueryTask extends AsyncTask<Tag,Void,Void> {
        public ReminderDao dao;
        public ScoreQueryTask(ReminderDao dao, ScoreCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Tag... note) {
            dao.insertReminder(note[0]);
            return null;
        }
    }

    /**
     * Deletes the first Tag passed, rather than inserting it.
     */
    public static class ScoreInsertTask extends AsyncTask<Tag,Void,Void> {
        public ReminderDao dao;
        public ScoreInsertTask(ReminderDao dao,ScoreCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Tag... note) {
            dao.deleteReminder(note[0]);
            return null;
        }
    }
    /**
     * Updates the first Tag passed, rather than deleting it.
     */
    public static class ScoreDeleteTask extends AsyncTask<Tag,Void,Void> {
        public ReminderDao dao;
        public ScoreDeleteTask(ReminderDao dao,ScoreCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Tag... note) {
            dao.updateReminder(note[0]);
            return null;
        }
    }
}
