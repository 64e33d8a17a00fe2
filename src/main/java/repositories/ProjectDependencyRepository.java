/*
 * Exposes the DateTime DAO and its full list, with static tasks that insert one DateTime or delete
 * rows by a project id, each on a background thread.
 */
package repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.DateTimeDao;
import model.DateTime;

/**
 * Wraps the DateTimeDao from dateTimeDao. items exposes all DateTime rows and is read once, at
 * construction.
 */
public class ProjectDependencyRepository {
    /** Handed in as null by every caller. */
    public interface FavoriteCallback {
    }
    public DateTimeDao dao;
    public LiveData<List<DateTime>> items;
    public ProjectDependencyRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.dateTimeDao();
        items=dao.getAllDateTimes();
    }

    /**
     * Inserts the first DateTime passed. The task returns null, so no id comes back to the caller.
     */
    public static class FavoriteInsertTask extends AsyncTask<DateTime,Void,Void> {
        public DateTimeDao dao;
        public FavoriteInsertTask(DateTimeDao dao,FavoriteCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(DateTime... note) {
            dao.insertDateTime(note[0]);
            return null;
        }
    }

    /**
     * Passes the first Integer to deleteByProjectId, so removal is keyed by a project id rather
     * than by a DateTime object.
     */
    public static class DeleteByProjectTask extends AsyncTask<Integer,Void,Void> {
        public DateTimeDao dao;
        public DeleteByProjectTask(DateTimeDao dao,FavoriteCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Integer... note) {
            dao.deleteByProjectId(note[0]);
            return null;
        }
    }

}
