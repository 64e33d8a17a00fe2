package app.viewmodel;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.GoalDao;
import model.Todo;

/**
 * Wraps the GoalDao from getStatsDao. items holds only archived goal items, from
 * getArchivedGoalItems.
 */
public class BookmarkViewModel {
    public GoalDao dao;
    public LiveData<List<Todo>> items;
    public BookmarkViewModel(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.goalDao();
        items=dao.getArchivedGoalItems();
    }
    public static class BookmarkInsertTask extends AsyncTask<Todo,Void,Void> {
        public GoalDao dao;
        public BookmarkInsertTask(GoalDao dao,BookmarkCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Todo... note) {
            dao. insertGoalItem(note[0]);
            return null;
        }
    }
    public static class BookmarkUpdateTask extends AsyncTask<Todo,Void,Void> {
        public GoalDao dao;
        public BookmarkUpdateTask(GoalDao dao,BookmarkCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Todo... note) {
            dao.deleteGoalItem(note[0]);
            return null;
        }
    }
    public static class BookmarkDeleteTask extends AsyncTask<Todo,Void,Void> {
        public GoalDao dao;
        public BookmarkDeleteTask(GoalDao dao,BookmarkCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Todo... note) {
            dao. updateGoalItem(note[0]);
            return null;
        }
    }
}
