package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.SessionDao;
import model.Plan;

/**
 * Wraps the SessionDao from getChecklistDao. items lists every Plan from getAllSessions, read once
 * here.
 */
public class DownloadViewModel {
    public SessionDao dao;
    public LiveData<List<Plan>> items;
    public DownloadViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.sessionDao();
        items=dao.getAllSessions();
    }
    /**
     * Updates the first Plan passed. Any further Plans are ignored.
     */
    public static class DownloadUpdateTask extends AsyncTask<Plan,Void,Void> {
        public SessionDao dao;
        public DownloadUpdateTask(SessionDao dao,DownloadCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Plan... note) {
            dao.updateSession(note[0]);
            return null;
        }
    }

    /**
     * Inserts the first Plan and makes the DAO's Long result the task result.
     */
    public static class DownloadQueryTask extends AsyncTask<Plan,Void,Long> {
        public SessionDao dao;
        public DownloadQueryTask(SessionDao dao,DownloadCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Plan... note) {
            return dao.insertSession(note[0]);
        }
    }
    /**
     * Deletes the first Plan passed, rather than inserting it.
     */
    public static class DownloadInsertTask extends AsyncTask<Plan,Void,Void> {
        public SessionDao dao;
        public DownloadInsertTask(SessionDao dao,DownloadCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Plan... note) {
            dao.deleteSession(note[0]);
            return null;
        }
    }
}
