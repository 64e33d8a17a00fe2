/*
 * Exposes the UnitDao as userDao and the Page list from getAllUnits, with two static tasks that
 * each pass the first Page to one DAO write on a background thread.
 */
package repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.rennero.felengaz.database.DB_Main;

import java.util.List;

import app.dao.UnitDao;
import model.Page;

/**
 * Wraps the UnitDao from unitDao. items lists Page rows from getAllUnits, read once here.
 */
public class UserRepository {
    /** Handed in as null by every caller. */
    public interface PageCallback {
    }
    /**
     * Fetched from unitDao. The tasks take it as a constructor argument.
     */
    public UnitDao userDao;
    public LiveData<List<Page>> items;
    public UserRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        userDao=db.unitDao();
        items=userDao.getAllUnits();
    }
    /**
     * Passes the first Page to updateUnit and returns null.
     */
    public static class PageUpdateTask extends AsyncTask<Page, Void, Void> {
        public UnitDao dao;
        public PageUpdateTask(UnitDao dao, PageCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Page... data) {
            dao.updateUnit(data[0]);
            return null;
        }
    }
    /**
     * Passes the first Page to insertUnit, ignores any extra Pages and returns null.
     */
    public static class DeleteUserAsyncTask extends AsyncTask<Page, Void, Void> {
        public UnitDao dao;
        public DeleteUserAsyncTask(UnitDao dao,PageCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Page... data) {
            dao.insertUnit(data[0]);
            return null;
        }
    }
}
