/*
 * Exposes the Session DAO as planDao and the Plan list from getAllSessions, with static tasks that
 * update, insert or delete a Plan on a background thread. Each task reads only the first Plan it
 * is executed with. Executing one with no Plan throws ArrayIndexOutOfBoundsException in
 * doInBackground.
 */
package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.SessionDao;
import model.Plan;

/**
 * Wraps the SessionDao from sessionDao. items lists every Plan from getAllSessions, read once
 * here.
 */
public class PlanRepository {
    /** Handed in as null by every caller. */
    public interface DownloadCallback {
    }
    /**
     * Named planDao here but fetched from sessionDao. The tasks receive it through their
     * constructors.
     */
    public SessionDao planDao;
    public LiveData<List<Plan>> items;
    public PlanRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        planDao=db.sessionDao();
        items=planDao.getAllSessions();
    }
    /**
     * Passes the first Plan to updateSession and returns null.
     */
    public static class UpdatePlanTask extends AsyncTask<Plan,Void,Void> {
        public SessionDao dao;
        public UpdatePlanTask(SessionDao dao,DownloadCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Plan... note) {
            dao.updateSession(note[0]);
            return null;
        }
    }

    /**
     * Returns the Long from insertSession as the task result. A caller that needs it must read
     * get() or override onPostExecute.
     */
    public static class InsertPlanTask extends AsyncTask<Plan,Void,Long> {
        public SessionDao dao;
        public InsertPlanTask(SessionDao dao,DownloadCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Plan... note) {
            return dao.insertSession(note[0]);
        }
    }
    /**
     * Deletes the first Plan passed.
     */
    public static class DeletePlanTask extends AsyncTask<Plan,Void,Void> {
        public SessionDao dao;
        public DeletePlanTask(SessionDao dao,DownloadCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Plan... note) {
            dao.deleteSession(note[0]);
            return null;
        }
    }
}
