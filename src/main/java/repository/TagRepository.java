/*
 * Exposes the Reminder DAO and the Tag list from getAllReminders, with static tasks that insert,
 * delete or update one Tag through that DAO on a background thread. Each task ignores all but its
 * first argument and throws ArrayIndexOutOfBoundsException when executed with none. The tasks hold
 * their own dao field, so callers hand in the instance's dao.
 */
package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.ReminderDao;
import model.Tag;

/**
 * Wraps the ReminderDao from reminderDao. items holds the Tag list from getAllReminders, read once
 * here.
 */
public class TagRepository {
    /** Handed in as null by every caller. */
    public interface ScoreCallback {
    }
    public ReminderDao dao;

    public LiveData<List<Tag>> items;
    public TagRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.reminderDao();
        // items is read only after dao is set, because the list comes from that DAO.
        items=dao.getAllReminders();
    }

    /**
     * Inserts the first Tag and returns null, so unlike the Long-returning insert tasks no id
     * reaches the caller.
     */
    public static class InsertTagTask extends AsyncTask<Tag,Void,Void> {
        public ReminderDao dao;
        public InsertTagTask(ReminderDao dao, ScoreCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Tag... note) {
            dao.insertReminder(note[0]);
            return null;
        }
    }

    /**
     * Deletes the first Tag passed.
     */
    public static class DeleteTagTask extends AsyncTask<Tag,Void,Void> {
        public ReminderDao dao;
        public DeleteTagTask(ReminderDao dao,ScoreCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Tag... note) {
            dao.deleteReminder(note[0]);
            return null;
        }
    }
    /**
     * Updates the first Tag passed.
     */
    public static class UpdateTagTask extends AsyncTask<Tag,Void,Void> {
        public ReminderDao dao;
        public UpdateTagTask(ReminderDao dao,ScoreCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Tag... note) {
            dao.updateReminder(note[0]);
            return null;
        }
    }
}
