/*
 * Exposes the Goal DAO and the Goal list from getAllProjects, with static background tasks for the
 * DAO's insert, update, delete, hours-update and count calls. Most tasks act only on the first
 * argument they are executed with and throw ArrayIndexOutOfBoundsException when executed with
 * none. ReadingUpdateTask differs: its inputs come through the constructor, so it is executed with
 * no arguments.
 */
package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.ProjectDao;
import model.Goal;

/**
 * Wraps the ProjectDao from projectDao. items holds the Goal list from getAllProjects.
 */
public class ReadingViewModel {
    /** Handed in as null by every caller. */
    public interface ReadingCallback {
    }
    public ProjectDao dao;
    public LiveData<List<Goal>> items;
    public ReadingViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.projectDao();
        items=dao.getAllProjects();
    }

    /**
     * Passes the first Goal to updateProject and returns nothing.
     */
    public static class ReadingInsertTask extends AsyncTask<Goal, Void, Void> {
        public ProjectDao dao;
        public ReadingInsertTask(ProjectDao dao, ReadingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Goal... data) {
            dao.updateProject(data[0]);
            return null;
        }
    }

    /**
     * Takes no execute arguments, so index and scale must be set through the constructor before
     * the task runs. They go unchanged to updateProjectHours: index 3 and scale 1.5f become
     * updateProjectHours(3, 1.5f).
     */
    public static class ReadingUpdateTask extends AsyncTask<Void, Void, Void> {
        public ProjectDao dao;
        public int index;
        public float scale;
        public ReadingUpdateTask(ProjectDao dao, int index, float scale, ReadingCallback callback) {
            this.dao=dao;
            this.index=index;
            this.scale=scale;
        }
        @Override
        public Void doInBackground(Void... data) {
            dao.updateProjectHours(index, scale);
            return null;
        }
    }

    public static class ReadingDeleteTask extends AsyncTask<Goal, Void, Void> {
        public ProjectDao dao;
        public ReadingDeleteTask(ProjectDao dao, ReadingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Goal... data) {
            dao.deleteProject(data[0]);
            return null;
        }
    }

    /**
     * Returns the Integer from countGoalsForProject for the first Integer passed, readable through
     * get() or an onPostExecute override.
     */
    public static class LookupTask extends AsyncTask<Integer, Void, Integer> {
        public ProjectDao dao;
        public LookupTask(ProjectDao dao, ReadingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Integer doInBackground(Integer... data) {
            return dao.countGoalsForProject(data[0]);
        }
    }

    /**
     * Returns the Long from insertProject for the first Goal as the task result.
     */
    public static class ReadingQueryTask extends AsyncTask<Goal, Void,  Long> {
        public ProjectDao dao;
        public ReadingQueryTask(ProjectDao dao,ReadingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Goal... data) {
            return dao.insertProject(data[0]);
        }
    }
}
