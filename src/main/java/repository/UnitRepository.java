/*
 * Gives callers the Profile DAO from the shared database, plus static tasks that delete, insert or
 * update one Unit through it on a background thread. Each task uses only the first Unit it is
 * executed with and returns null, so insertUnit's result, if any, is not passed on.
 */
package repository;

import android.app.Application;
import android.os.AsyncTask;

import com.rennero.felengaz.database.DB_Main;

import app.dao.ProfileDao;
import model.Unit;

/**
 * Holds only a ProfileDao from profileDao. Unlike the other classes here, there is no items list,
 * so nothing is observed from this class.
 */
public class UnitRepository {
    /** Handed in as null by every caller. */
    public interface ProfileCallback {
    }
    /**
     * This is the class's only state. The static tasks take this reference through their
     * constructors.
     */
    public ProfileDao dao;
    public UnitRepository(Application application) {
        super();
        DB_Main db= DB_Main.getInstance(application);
        dao=db.profileDao();
    }

    /**
     * Passes the first Unit to deleteUnit. Executing it with no Unit throws
     * ArrayIndexOutOfBoundsException.
     */
    public static class DeleteUnitTask extends AsyncTask<Unit,Void,Void> {
        public ProfileDao dao;
        public DeleteUnitTask(ProfileDao dao, ProfileCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Unit... data) {
            dao.deleteUnit(data[0]);
            return null;
        }
    }

    /**
     * Passes the first Unit to insertUnit and returns null.
     */
    public static class ProfileInsertTask extends AsyncTask<Unit,Void,Void> {
        public ProfileDao dao;
        public ProfileInsertTask(ProfileDao dao, ProfileCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Unit... data) {
            dao.insertUnit(data[0]);
            return null;
        }
    }
    /**
     * Passes the first Unit to updateUnit and returns null.
     */
    public static class ProfileUpdateTask extends AsyncTask<Unit,Void,Void> {
        public ProfileDao dao;
        public ProfileUpdateTask(ProfileDao dao, ProfileCallback callback) {
            this.dao=dao;
        }
        @Override
        public Void doInBackground(Unit... data) {
            dao.updateUnit(data[0]);
            return null;
        }
    }
}
