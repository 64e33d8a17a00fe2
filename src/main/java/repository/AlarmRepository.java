/*
 * Exposes the Alarm DAO as alarmDao and the list from getAllAlarms, plus static tasks that insert,
 * delete by Integer id or update an alarm. The tasks are static and take the DAO as a constructor
 * argument, so pass alarmDao. UpdateAlarmTask is the only one that takes no callback argument.
 */
package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.AlarmDao;
import model.Alarm;

/**
 * Wraps the AlarmDao from alarmDao. items is the list from getAllAlarms, read once here.
 */
public class AlarmRepository {
    /** Handed in as null by every caller. */
    public interface HistoryCallback {
    }
    public AlarmDao alarmDao;
    public LiveData<List<Alarm>> items;
    public AlarmRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        alarmDao=db.alarmDao();
        items=alarmDao.getAllAlarms();
    }
    /**
     * Returns the Long from insertAlarm for the first Alarm as the task result, readable through
     * get() or an onPostExecute override.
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
     * Passes the first Integer to deleteAlarm and returns null, so no count or other result comes
     * back.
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
     * Updates the first Alarm passed.
     */
    public static class UpdateAlarmTask extends AsyncTask<Alarm,Void,Void> {
        public AlarmDao dao;
        public UpdateAlarmTask(AlarmDao dao) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Alarm... note) {
            dao.updateAlarm(note[0]);
            return null;
        }
    }
}
