package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.AlarmDao;
import app.dao.GoalDao;
import model.Todo;

/**
 * Wraps the GoalDao from goalDao. items holds only archived goal items, from
 * getArchivedGoalItems.
 */
public class TodoRepository {
    /** Handed in as null by every caller. */
    public interface TodoCallback {
    }
    public GoalDao dao;
    /**
     * Taken from the same database instance as dao, so alarm rows can be reached through this
     * repository.
     */
    public AlarmDao alarmDao;
    public LiveData<List<Todo>> items;
    public TodoRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.goalDao();
        alarmDao=db.alarmDao();
        items=dao.getArchivedGoalItems();
    }
    public static class InsertTodoTask extends AsyncTask<Todo,Void,Void> {
        public GoalDao dao;
        /**
         * Unlike the delete and update tasks, this constructor takes no callback.
         */
        public InsertTodoTask(GoalDao dao) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Todo... note) {
            dao. insertGoalItem(note[0]);
            return null;
        }
    }
    public static class DeleteTodoTask extends AsyncTask<Todo,Void,Void> {
        public GoalDao dao;
        public DeleteTodoTask(GoalDao dao,TodoCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Todo... note) {
            // Returns nothing, so the caller cannot tell whether a row was removed.
            dao.deleteGoalItem(note[0]);
            return null;
        }
    }
    public static class UpdateTodoTask extends AsyncTask<Todo,Void,Void> {
        public GoalDao dao;
        public UpdateTodoTask(GoalDao dao,TodoCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Todo... note) {
            dao. updateGoalItem(note[0]);
            return null;
        }
    }
}
