/*
 * Exposes the GoalProject DAO and the list from getAllGoals, with two static tasks: one inserts a
 * GoalProject and the other deletes by an Integer key. Both make their DAO call in doInBackground,
 * which keeps the write off the main thread.
 */
package repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.ProjectGoalDao;
import model.GoalProject;

/**
 * Wraps the ProjectGoalDao from projectGoalDao. items lists every GoalProject row from getAllGoals.
 */
public class GoalProjectRepository {
    /** Handed in as null by every caller. */
    public interface NoteCallback {
    }
    public ProjectGoalDao dao;
    public LiveData<List<GoalProject>> items;
    public GoalProjectRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.projectGoalDao();
        items=dao.getAllGoals();
    }

    /**
     * Passes the first GoalProject to insertGoal and returns null.
     */
    public static class NoteDeleteTask extends AsyncTask<GoalProject,Void,Void> {
        public ProjectGoalDao dao;
        public NoteDeleteTask(ProjectGoalDao dao,NoteCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(GoalProject... note) {
            dao.insertGoal(note[0]);
            return null;
        }
    }

    /**
     * Passes the first Integer to deleteGoal. What that key identifies is set by the DAO, so match
     * it to deleteGoal's parameter.
     */
    public static class DeleteByGoalTask extends AsyncTask<Integer,Void,Void> {
        public ProjectGoalDao dao;
        public DeleteByGoalTask(ProjectGoalDao dao,NoteCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Integer... note) {
            dao.deleteGoal(note[0]);
            return null;
        }
    }
}
