package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.AlarmDao;
import model.Alarm;

/**
 * Wraps the AlarmDao from getLabelDao. items is the list from getAllAlarms, read once here.
 */
public class HistoryViewModel {
    public AlarmDao dao;
    public LiveData<List<Alarm>> items;
    public HistoryViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.alarmDao();
        items=dao.getAllAlarms();
    }
    /**
     * Inserts the first Alarm and makes the DAO's Long result the task result.
     */
    public static class HistoryQueryTask extends AsyncTask<Alarm,Void,Long> {
        public AlarmDao dao;
        public HistoryQueryTask(AlarmDao dao,HistoryCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Alarm... note) {
            return dao.insertAlarm(note[0]);
        }
    }

    /**
     * Deletes by the first Integer passed. No count is returned.
     */
    public static class HistoryCountTask extends AsyncTask<Integer,Void,Void> {
        public AlarmDao dao;
        public HistoryCountTask(AlarmDao dao,HistoryCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Integer... note) {
            dao.deleteAlarm(note[0]);
            return null;
        }
    }
    /**
     * Updates the first Alarm passed, rather than deleting it.
     */
    public static class HistoryDeleteTask extends AsyncTask<Alarm,Void,Void> {
        public AlarmDao dao;
        public HistoryDeleteTask(AlarmDao dao,HistoryCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Alarm... note) {
            dao.updateAlarm(note[0]);
            return null;
        }
    }
}
