/*
 * Exposes the ReportQueries DAO and the Project list from getActiveProjects, with static tasks
 * that insert, update or delete one Project through that DAO. Whether an inserted or updated
 * Project shows up in items depends on what getActiveProjects selects.
 */
package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.ReportQueries;
import model.Project;

/**
 * Wraps ReportQueries from reportQueries. items holds only active projects, from getActiveProjects.
 */
public class ProjectRepository {
    /** Handed in as null by every caller. */
    public interface SettingCallback {
    }
    public ReportQueries dao;
    public LiveData<List<Project>> items;
    public ProjectRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.reportQueries();
        items=dao.getActiveProjects();
    }

    /**
     * Returns the Long from insertProject for the first Project as the task result.
     */
    public static class InsertTask extends AsyncTask<Project,Void,Long> {
        public ReportQueries dao;
        public InsertTask(ReportQueries dao,SettingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Long doInBackground(Project... note) {
            return dao.insertProject(note[0]);
        }
    }
    /**
     * Passes the first Project to updateProject and returns null.
     */
    public static class SettingUpdateTask extends AsyncTask<Project,Void,Void> {
        public ReportQueries dao;
        public SettingUpdateTask(ReportQueries dao,SettingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Project... note) {
            dao.updateProject(note[0]);
            return null;
        }
    }
    /**
     * Passes the first Project to deleteProject and ignores any extra Projects.
     */
    public static class SettingDeleteTask extends AsyncTask<Project,Void,Void> {
        public ReportQueries dao;
        public SettingDeleteTask(ReportQueries dao,SettingCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Project... note) {
            dao.deleteProject(note[0]);
            return null;
        }
    }
}
